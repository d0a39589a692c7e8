/*
 * Sealed validation states as singletons: pending, valid, invalid and expired.
 */
package app.profile

sealed class ValidationState {

    object Pending : ValidationState()
    object Valid : ValidationState()
    object Invalid : ValidationState()
    object Expired : ValidationState()

}
