/*
 * Pairs a WallPaperBean with an integer position, comparing and hashing on both fields.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

data class PositionedWallPaper(var position: Int, var wallPaper: WallPaperBean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PositionedWallPaper) return false

        if (position != other.position) return false
        if (wallPaper != other.wallPaper) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier; position 2 and a bean hash of 5 give
        // 67.
        var result = position
        result = 31 * result + wallPaper.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecryptor.decode("") + position + StringDecryptor.decode("") + wallPaper + ")"
    }

}
