/*
 * Fetches a project's save state by asking the repository for an anonymous token for the given
 * code.
 */
package project

import result.Result2
import project.code.ProjectCodeSaveState
import projectselector.repository.AnonymousTokensRepository

class ProjectStatusLoader(
    private val repository: AnonymousTokensRepository
) {
    suspend fun fetchStatus(projectCode: String): Result2<ProjectCodeSaveState, String> =
        repository.getAnonymousToken(projectCode)
}
