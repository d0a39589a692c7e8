/*
 * Models selector state as either no selection or a selected ProjectCode, with both sharing a
 * loading flag and the list of codes. The with-helpers change one shared field and keep the
 * current subtype, so a selection survives loading or list updates.
 */
package projectinput

import project.code.ProjectCode

sealed class ProjectSelectorUiState(
  open val isLoading: Boolean,
  open val projectCodes: List<ProjectCode>,
) {

  data class NotSelected(
      override val isLoading: Boolean,
      override val projectCodes: List<ProjectCode>,
  ) : ProjectSelectorUiState(isLoading, projectCodes)

  data class Selected(
      override val isLoading: Boolean,
      override val projectCodes: List<ProjectCode>,
      val selectedProject: ProjectCode,
  ) : ProjectSelectorUiState(isLoading, projectCodes) {
    /**
     * Read-through shortcuts to the selected project's code and name, recomputed on each access.
     */
    val selectedProjectCode: String
      get() = selectedProject.code
    val selectedProjectName: String
      get() = selectedProject.name
  }

  fun withLoading(isLoading: Boolean): ProjectSelectorUiState {
    // The when covers every sealed subtype, so adding a subtype forces a new branch here and
    // below.
    return when (this) {
      is NotSelected -> copy(isLoading = isLoading)
      is Selected -> copy(isLoading = isLoading)
    }
  }

  fun withProjectCodes(projectCodes: List<ProjectCode>): ProjectSelectorUiState {
    // A Selected state keeps its selectedProject even when the new list lacks it.
    return when (this) {
      is NotSelected -> copy(projectCodes = projectCodes)
      is Selected -> copy(projectCodes = projectCodes)
    }
  }

  companion object {
    /**
     * Starts with no selection, loading off and an empty list.
     */
    val INITIAL: NotSelected = NotSelected(false, emptyList())
  }
}
