/*
 * Sealed load state for project selection; Loading is a singleton case with no data.
 */
package projectselection

sealed class ProjectLoadState {
    object Loading : ProjectLoadState()
}
