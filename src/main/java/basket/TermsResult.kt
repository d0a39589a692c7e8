/*
 * Terms outcome; the default is a success without terms of use.
 */
package basket

sealed interface TermsResult {
    companion object {
        val DEFAULT: Succeed = Succeed(false)
    }
    data class Succeed(
        val hasTermsOfUse: Boolean
    ):TermsResult
}
