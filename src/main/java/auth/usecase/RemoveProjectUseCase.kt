/*
 * Forwards the given id to the repository's selectProject and suspends until it returns.
 */
package auth.usecase

import Ui.ProjectRepository

class RemoveProjectUseCase(
    private val repository: ProjectRepository
) {
    suspend fun removeProject(projectId: String) {
        repository.selectProject(projectId)
    }
}
