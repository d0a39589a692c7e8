/*
 * Closed set of selector navigation events: opening the selector with a list of ProjectCode
 * values, closing with an Int result, cancelling, or closing without a result.
 */
package projectinput

import project.code.ProjectCode

sealed class ProjectSelectorNavigation {
  data class OpenProjectSelector(
      val projectCodes: List<ProjectCode>,
  ) : ProjectSelectorNavigation()

  data class CloseWithResult(val result: Int) : ProjectSelectorNavigation()
  object Cancel : ProjectSelectorNavigation()
  object Close : ProjectSelectorNavigation()
}
