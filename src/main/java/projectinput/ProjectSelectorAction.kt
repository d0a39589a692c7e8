/*
 * Closed set of selector actions: going back, dismissing, confirming, and choosing a ProjectCode,
 * where only the selection carries data.
 */
package projectinput

import project.code.ProjectCode

sealed class ProjectSelectorAction {
  object Back : ProjectSelectorAction()
  object Dismiss : ProjectSelectorAction()
  data class OnProjectSelected(val projectCode: ProjectCode) : ProjectSelectorAction()
  object Confirm : ProjectSelectorAction()
}
