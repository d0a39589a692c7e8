/*
 * Small text helpers for region comparison, snake_case to camelCase conversion, trimming, and
 * colon-separated hex formatting of bytes.
 */
package com.welnolin.idcheckio.sdk.utils

internal object StringUtils {

    private fun regionMatches(
        cs: CharSequence,
        ignoreCase: Boolean,
        thisStart: Int,
        substring: CharSequence,
        start: Int,
        length: Int
    ): Boolean {
        // Two plain Strings take the standard library path. Other CharSequences fall to the manual
        // loop, which reads both regions without bounds checks.
        if (cs is String && substring is String) {
            return cs.regionMatches(thisStart, substring, start, length, ignoreCase)
        }
        var index1 = thisStart
        var index2 = start
        var remaining = length
        while (remaining-- > 0) {
            val c1 = cs[index1++]
            val c2 = substring[index2++]
            if (c1 == c2) continue
            if (!ignoreCase) return false
            // Compare both upper and lower case to handle characters without a one-to-one case mapping
            if (c1.uppercaseChar() != c2.uppercaseChar() && c1.lowercaseChar() != c2.lowercaseChar()) return false
        }
        return true
    }

    /** The same, for callers that pass the text as an argument. */
    @JvmName("snakeToCamelCaseOf")
    fun snakeToCamelCase(value: String): String = value.snakeToCamelCase()

    fun String.snakeToCamelCase(): String {
        val pattern = "_[a-z]".toRegex()
        // Only an underscore followed by a lowercase ASCII letter is replaced. So "user_name"
        // becomes "userName", "a__b" becomes "a_B", and "A_B" stays as it is.
        return replace(pattern) {
            it.value.drop(1).uppercase()
        }
    }

    fun trimToEmpty(str: String?): String {
        return str?.trim { it <= ' ' } ?: ""
    }


    fun byte2HexFormatted(arr: ByteArray): String {
        val str = StringBuilder(arr.size * 2)
        for (i in arr.indices) {
            // toInt sign-extends, so byte -1 prints as "ffffffff" and is cut to its last two
            // digits. One-digit values are zero-padded, giving "0A:FF" for bytes 10 and -1.
            var h = Integer.toHexString(arr[i].toInt())
            val l = h.length
            if (l == 1) h = "0$h"
            if (l > 2) h = h.substring(l - 2, l)
            str.append(h.uppercase())
            if (i < arr.size - 1) str.append(':')
        }
        return str.toString()
    }
}
