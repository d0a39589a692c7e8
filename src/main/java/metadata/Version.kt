/*
 * A version is stored as an int count followed by that many ints, read big-endian through
 * DataInputStream. Compatibility is judged by the inherited isCompatibleWith against CURRENT.
 */
package metadata

import versions.VersionBase
import java.io.DataInputStream
import java.io.InputStream

/**
 * 以整数数组表示的元数据版本
 */
internal class Version(vararg numbers: Int) : VersionBase(*numbers) {

    companion object {

        /** 空版本 */
        @JvmField
        val EMPTY = Version()

        /** 元数据的版本须与此版本兼容才会被解析 */
        @JvmField
        val CURRENT = Version(1, 0, 7)

        /**
         * 先读取版本号的个数，再逐个读取各个整数
         */
        fun read(stream: InputStream): Version {
            val input = DataInputStream(stream)
            val versionLength = input.readInt()
            // A count of 0 or below gives an empty range, so no ints follow. A stream that ends
            // early throws EOFException.
            val versionData = (1..versionLength).map { input.readInt() }.toIntArray()
            return Version(*versionData)
        }
    }

    val isCurrentCompatible: Boolean
        get() = isCompatibleWith(CURRENT)
}
