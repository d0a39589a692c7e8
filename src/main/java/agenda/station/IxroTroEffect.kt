/*
 * Sealed set of two singleton effects, so `when` over them is exhaustive.
 */
package agenda.station

sealed interface IxroTroEffect {
    object Refreshed : IxroTroEffect
    object Dismissed : IxroTroEffect
}
