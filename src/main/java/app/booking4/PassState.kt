/*
 * Sealed pass state whose Idle case is a single shared object.
 */
package app.booking4

sealed class PassState {
    object Idle : PassState()
}
