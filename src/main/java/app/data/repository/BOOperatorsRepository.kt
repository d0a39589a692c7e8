package app.data.repository

import app.model.Tenant
import result.Result2

interface BOOperatorsRepository {

    /**
     * The operator's tenants, with their projects and services, none selected; a failed call is
     * the app's error.
     */
    fun getProjectServices(): Result2<Throwable, List<Tenant>>
}
