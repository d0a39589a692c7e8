/*
 * Passes the repository's projects StateFlow straight to callers, nullable list included.
 */
package auth.usecase

import Ui.ProjectRepository
import app.model.Tenant
import kotlinx.coroutines.flow.StateFlow

class ObserveServicesUseCase(
    private val repository: ProjectRepository
) {
    fun observeServices(): StateFlow<List<Tenant>?> =
        repository.projects
}
