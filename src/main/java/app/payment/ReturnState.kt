/*
 * Sealed return state with a single default object subtype.
 */
package app.payment

sealed class ReturnState {
    object ReturnStateDefault : ReturnState()
}
