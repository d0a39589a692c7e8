/*
 * Sealed hierarchy of credit states; NoCredits is a data-less singleton case.
 */
package booking5

sealed class CreditState {
    object NoCredits: CreditState()
}
