/*
 * Exposes the tenant tree as a nullable StateFlow and offers suspending selection by tenant,
 * project or service id.
 */
package Ui

import app.model.Tenant
import kotlinx.coroutines.flow.StateFlow

interface ProjectRepository {

    val projects: StateFlow<List<Tenant>?>

    suspend fun selectProject(projectId: String)

    suspend fun selectService(serviceId: String)

    suspend fun selectTenant(tenantId: String)

}
