/*
 * Gives the reason an image compression failed: either an unspecified outcome, or an error with an
 * optional message that toString shows.
 */
package app.imagepicker4

sealed class CompressionResult(private val message: String? = null) {

    override fun toString(): String {
        return "${this::class.java.canonicalName} reason=$message"
    }

    object UnknownResult : CompressionResult()

    data class CompressionError(val errorMsg: String?) :
        CompressionResult(errorMsg)
}
