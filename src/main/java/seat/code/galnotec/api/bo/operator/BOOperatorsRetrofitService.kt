/*
 * Declares the Retrofit GET endpoint that fetches project services.
 */
package seat.code.galnotec.api.bo.operator

import retrofit2.Call

import seat.code.galnotec.api.bo.operator.model.ProjectServicesApiModel

import retrofit2.http.GET

interface BOOperatorsRetrofitService {

    @GET(PROJECT_SERVICES_GET_PATH)
    fun getProjectServices(): Call<ProjectServicesApiModel>

    companion object {
        // The leading slash makes Retrofit resolve this path from the host root, not from the base
        // URL's path.
        const val PROJECT_SERVICES_GET_PATH = "/api-bo/operators/me/permissions"
    }
}
