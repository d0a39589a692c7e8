/*
 * Holds an in-memory tree of tenants, their projects and their services, where every node carries
 * an isSelected flag. The current selection is saved to SessionStorage. The tree is loaded on the
 * first read of projects, with the stored selection applied. Each select call rebuilds the whole
 * tree in a compare-and-set loop, then walks the selected tenant, project and service and saves
 * the levels it may have changed.
 */
package Ui

import app.data.repository.BOOperatorsRepository
import app.mapper2.StorageMapper
import app.model.Tenant
import app.offline.SessionStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import result.Result2

class ProjectRepositoryImpl(
    private val projectServiceDataSource: BOOperatorsRepository,
    private val sessionPreferences: SessionStorage
) : ProjectRepository {

    /**
     * Starts as null, and is read from the operators' data source (a blocking call) when the list is
     * first asked for; a failed read leaves it null. While it is null, every select call leaves it
     * null and saves nothing.
     */
    private val _projects = MutableStateFlow<List<Tenant>?>(null)
    override val projects: StateFlow<List<Tenant>?>
        get() {
            // While the value is null, every read calls the data source again, so a failed load is
            // retried on the next read. The safe cast drops any result that is not Success, and
            // compareAndSet(null, …) keeps a list that another reader stored first.
            if (_projects.value == null) {
                (projectServiceDataSource.getProjectServices() as? Result2.Success)?.let {
                    _projects.compareAndSet(null, it.value.withStoredSelection())
                }
            }
            return _projects.asStateFlow()
        }

    /**
     * Marks the stored tenant, project and service as selected; where none is stored, or the stored
     * one is not in the list, the first one is.
     */
    private fun List<Tenant>.withStoredSelection(): List<Tenant> {
        // The fallback works level by level. For example, if project P9 is stored but the chosen
        // tenant T1 lacks it, T1's first project is used.
        val tenant = firstOrNull { it.id == sessionPreferences.selectedTenant?.id } ?: firstOrNull()
        val project = tenant?.projects?.let { list -> list.firstOrNull { it.id == sessionPreferences.selectedProject?.id } ?: list.firstOrNull() }
        val service = project?.services?.let { list -> list.firstOrNull { it.id == sessionPreferences.selectedService?.id } ?: list.firstOrNull() }
        // The === checks flag exactly the nodes picked above, so at most one tenant, one project
        // and one service are selected, all under the chosen tenant.
        return map { t ->
            t.copy(isSelected = t === tenant, projects = t.projects.map { p ->
                p.copy(isSelected = p === project, services = p.services.map { it.copy(isSelected = it === service) })
            })
        }
    }

    /**
     * Flags the project with projectId and its first service, and clears every other project and
     * service in all tenants. Tenant flags stay as they are, so only a project under the already
     * selected tenant is found below and saved.
     */
    override suspend fun selectProject(projectId: String) {

        // The loop recomputes from the latest value until compareAndSet succeeds, so an update
        // made in between is not lost. With a null tree, null is swapped for null, which succeeds
        // at once.
        while (true) {
            val current = _projects.value

            val updated = current?.map { tenant ->
                tenant.copy(
                    projects = tenant.projects.map { project ->
                        val projectSelected = project.id == projectId

                        project.copy(
                            isSelected = projectSelected,
                            services = project.services.mapIndexed { index, service ->
                                service.copy(
                                    isSelected = projectSelected && index == 0
                                )
                            }
                        )
                    }
                )
            }

            if (_projects.compareAndSet(current, updated)) break
        }

        val selectedTenant = _projects.value?.firstOrNull { it.isSelected }
        val selectedProject = selectedTenant?.projects?.firstOrNull { it.isSelected }
        val selectedService = selectedProject?.services?.firstOrNull { it.isSelected }

        // The tenant is not saved because this call leaves tenant flags unchanged.
        selectedProject?.let {
            sessionPreferences.saveProject(
                StorageMapper.toStorageProject(
                    it
                )
            )
        }
        selectedService?.let { sessionPreferences.saveService(StorageMapper.toStorageService(it)) }

    }

    /**
     * Flags serviceId only inside projects that are already selected, and clears every other
     * service. An id outside those projects leaves no service selected, so nothing is saved.
     */
    override suspend fun selectService(serviceId: String) {

        while (true) {
            val current = _projects.value

            val updated = current?.map { tenant ->
                tenant.copy(
                    projects = tenant.projects.map { project ->
                        project.copy(
                            services = project.services.map { service ->
                                service.copy(
                                    isSelected = project.isSelected && service.id == serviceId
                                )
                            }
                        )
                    }
                )
            }

            if (_projects.compareAndSet(current, updated)) break
        }

        val selectedTenant = _projects.value?.firstOrNull { it.isSelected }
        val selectedProject = selectedTenant?.projects?.firstOrNull { it.isSelected }
        val selectedService = selectedProject?.services?.firstOrNull { it.isSelected }

        selectedService?.let { sessionPreferences.saveService(StorageMapper.toStorageService(it)) }

    }

    /**
     * Flags the tenant with tenantId and its first project, and clears every other tenant together
     * with all its nodes. Within the chosen tenant, the first service of each project is flagged.
     */
    override suspend fun selectTenant(tenantId: String) {

        while (true) {
            val current = _projects.value

            val updated = current?.map { tenant ->
                val tenantSelected = tenant.id == tenantId

                tenant.copy(
                    isSelected = tenantSelected,
                    projects = tenant.projects.mapIndexed { projectIndex, project ->
                        project.copy(
                            isSelected = tenantSelected && projectIndex == 0,
                            services = project.services.mapIndexed { serviceIndex, service ->
                                service.copy(
                                    isSelected = tenantSelected && serviceIndex == 0
                                )
                            }
                        )
                    }
                )
            }

            if (_projects.compareAndSet(current, updated)) break
        }

        val selectedTenant = _projects.value?.firstOrNull { it.isSelected }
        val selectedProject = selectedTenant?.projects?.firstOrNull { it.isSelected }
        val selectedService = selectedProject?.services?.firstOrNull { it.isSelected }

        // All three levels are saved. An unknown tenantId clears every flag, so nothing is saved.
        selectedTenant?.let { sessionPreferences.saveTenant(StorageMapper.toStorageTenant(it)) }
        selectedProject?.let {
            sessionPreferences.saveProject(
                StorageMapper.toStorageProject(
                    it
                )
            )
        }
        selectedService?.let { sessionPreferences.saveService(StorageMapper.toStorageService(it)) }

    }


}
