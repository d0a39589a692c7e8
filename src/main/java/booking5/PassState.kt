/*
 * Sealed pass state hierarchy; NoPass is a data-less singleton case.
 */
package booking5

sealed class PassState {
    object NoPass: PassState()
}
