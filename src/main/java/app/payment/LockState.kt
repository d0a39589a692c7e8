/*
 * Sealed lock state whose single default object is its only value.
 */
package app.payment

sealed class LockState {
    object LockStateDefault : LockState()
}
