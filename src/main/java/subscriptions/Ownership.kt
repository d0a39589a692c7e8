/*
 * Ownership marker interface; Unowned is its only shown singleton case.
 */
package subscriptions

interface Ownership {
    object Unowned : Ownership
}
