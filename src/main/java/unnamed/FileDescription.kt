package unnamed

import java.io.File

/**
 * Builds a short description of this [File] and then attaches [destination] and [compressionResult]
 * if they are not null.
 * 根据当前 [File] 构建简短的description的方法，如果 [destination] & [compressionResult] 不为 null 的话，
 * 这两个属性也会拼接在description中。
 */
internal fun File.describe(destination: File?, compressionResult: String?): String = buildString {
    append(this@describe)

    if (destination != null) {
        append(" -> $destination")
    }

    if (compressionResult != null) {
        append(": $compressionResult")
    }
}
