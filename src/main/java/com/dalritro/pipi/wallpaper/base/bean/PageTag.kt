package com.dalritro.pipi.wallpaper.base.bean

/** Which page sent the user to the VIP screen (handed on by its name). */
enum class PageTag {
    VIP_DISCOUNT_RED_PACKAGE,
    SET_TRANSPARENCY_WALLPAPER
}
