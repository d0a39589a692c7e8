/*
 * Sealed map provider state, with Unselected as a singleton object case.
 */
package maps.provider

sealed class MapProviderState {
    object Unselected : MapProviderState()
}
