/*
 * Sealed service state with three singleton cases: Loading, Empty and Loaded.
 */
package projectselection

sealed class ServiceState {
    object Loading : ServiceState()
    object Empty : ServiceState()
    object Loaded : ServiceState()
}
