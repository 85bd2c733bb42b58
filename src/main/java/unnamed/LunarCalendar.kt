package unnamed

import java.util.GregorianCalendar
import java.util.TimeZone

/** The Chinese lunar calendar, from its first day of 2000 (5 February 2000) to the end of 2100. */
object LunarCalendar {

    private const val FIRST_YEAR = 2000

    /**
     * One entry a lunar year from 2000: bits 15..4 mark the 30-day months 1..12 (the others have 29 days), bits 3..0
     * name the leap month (0: none) and bit 16 marks a 30-day leap month.
     */
    private val YEAR_INFO = intArrayOf(
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
        0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
        0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
        0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
        0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
        0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
        0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
        0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
        0x0d520
    )

    private val MONTH_NAMES = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val DAY_DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /** The lunar date {year, month, day} of a solar (Gregorian) date from 5 February 2000 on; a leap month has its month's number. */
    fun solarToLunar(year: Int, month: Int, day: Int): IntArray {
        var offset = (epochDay(year, month, day) - epochDay(FIRST_YEAR, 2, 5)).toInt()
        var lunarYear = FIRST_YEAR
        while (lunarYear < FIRST_YEAR + YEAR_INFO.size - 1 && offset >= getDaysInYear(lunarYear)) {
            offset -= getDaysInYear(lunarYear)
            lunarYear++
        }
        val leap = leapMonth(lunarYear)
        var lunarMonth = 1
        var inLeap = false
        while (true) {
            val length = if (inLeap) leapMonthDays(lunarYear) else getDaysInMonth(lunarYear, lunarMonth)
            if (offset < length || lunarMonth == 12 && (inLeap || leap != 12)) break
            offset -= length
            if (!inLeap && lunarMonth == leap) {
                inLeap = true
            } else {
                inLeap = false
                lunarMonth++
            }
        }
        return intArrayOf(lunarYear, lunarMonth, offset + 1)
    }

    /** The days of a (not leap) month of a lunar year. */
    fun getDaysInMonth(year: Int, month: Int): Int =
        if (info(year) and (0x10000 shr month) != 0) 30 else 29

    fun getLunarMonthName(month: Int, leap: Boolean): String =
        (if (leap) "闰" else "") + MONTH_NAMES[(month - 1).coerceIn(0, 11)] + "月"

    fun getLunarDayName(day: Int): String = when {
        day <= 10 -> "初" + DAY_DIGITS[(day - 1).coerceAtLeast(0)]
        day < 20 -> "十" + DAY_DIGITS[day - 11]
        day == 20 -> "二十"
        day < 30 -> "廿" + DAY_DIGITS[day - 21]
        else -> "三十"
    }

    private fun info(year: Int): Int = YEAR_INFO[(year - FIRST_YEAR).coerceIn(0, YEAR_INFO.size - 1)]

    private fun leapMonth(year: Int): Int = info(year) and 0xf

    private fun leapMonthDays(year: Int): Int =
        if (leapMonth(year) == 0) 0 else if (info(year) and 0x10000 != 0) 30 else 29

    private fun getDaysInYear(year: Int): Int = (1..12).sumOf { getDaysInMonth(year, it) } + leapMonthDays(year)

    private fun epochDay(year: Int, month: Int, day: Int): Long {
        val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        calendar.clear()
        calendar.set(year, month - 1, day)
        return calendar.timeInMillis / 86_400_000L
    }
}
