/*
 * Forwards the given id to the repository's selectService and suspends until it returns.
 */
package auth.usecase

import Ui.ProjectRepository

class RemoveServiceUseCase(
    private val repository: ProjectRepository
) {
    suspend fun removeService(serviceId: String) {
        repository.selectService(serviceId)
    }
}
