/*
 * Sealed tenant state with two singleton cases, Loading and Loaded.
 */
package projectselection

sealed class TenantState {
    object Loading : TenantState()
    object Loaded : TenantState()
}
