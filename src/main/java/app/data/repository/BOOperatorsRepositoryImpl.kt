/*
 * Loads the operator's tenant tree from BOOperatorsApi and rebuilds it as Tenant, Project and
 * Service models, each built with false as its third argument.
 */
package app.data.repository

import app.model.Project
import app.model.Service
import app.model.Tenant
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.bo.operator.BOOperatorsApi

internal class BOOperatorsRepositoryImpl(private val boOperatorsApi: BOOperatorsApi) :
    BOOperatorsRepository {

    override fun getProjectServices(): Result2<Throwable, List<Tenant>> = try {
        boOperatorsApi.getProjectServices().tenants.map { tenant ->
            Tenant(tenant.id, tenant.name, false, tenant.projects.map { project ->
                Project(project.id, project.name, false, project.services.map { Service(it.id, it.name, false) })
            })
        }.success()
    } catch (e: Throwable) {
        // The mapped Throwable is returned as it is, not narrowed to a screen value. An empty
        // tenants list gives an empty success.
        ErrorMapper.map(e).failure()
    }
}
