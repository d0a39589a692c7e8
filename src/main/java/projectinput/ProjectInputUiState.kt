/*
 * Immutable UI state holding only a loading flag, starting from INITIAL with loading off.
 */
package projectinput

data class ProjectInputUiState(
    val isLoading: Boolean,
) {
  /**
   * Equivalent to copy(isLoading = ...) while the loading flag is the only property.
   */
  fun copyWithLoading(isLoading: Boolean): ProjectInputUiState {
    return ProjectInputUiState(isLoading = isLoading)
  }

  companion object {
    val INITIAL: ProjectInputUiState = ProjectInputUiState(isLoading = false)
  }
}
