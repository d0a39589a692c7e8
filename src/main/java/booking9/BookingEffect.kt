/*
 * One-shot booking effect type; its only case, dismissal, carries no data.
 */
package booking9

sealed interface BookingEffect {
    object Dismissed : BookingEffect
}
