/*
 * Loads all project codes from the anonymous tokens repository and returns its result unchanged to
 * the caller.
 */
package project

import result.Result2
import project.code.ProjectCode
import project.code.ProjectCodeLoadState
import projectselector.repository.AnonymousTokensRepository

class ProjectSummaryLoader (
    private val repository: AnonymousTokensRepository
) {
    suspend fun loadItems(): Result2<ProjectCodeLoadState, List<ProjectCode>> =
        repository.getProjectCodes()
}
