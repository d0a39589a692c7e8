/*
 * Forwards the given id to the repository's selectTenant and suspends until it returns.
 */
package auth.usecase

import Ui.ProjectRepository

class RemoveTenantUseCase(
    private val repository: ProjectRepository
) {
    suspend fun removeTenant(tenantId: String) {
        repository.selectTenant(tenantId)
    }
}
