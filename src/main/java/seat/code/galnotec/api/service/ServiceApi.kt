package seat.code.galnotec.api.service

import seat.code.galnotec.api.service.model.ServiceApiModel

/**
 * The calls of this API, which ServiceRetrofitApi implements over Retrofit.
 */
interface ServiceApi {
    fun getServiceConfiguration(id: String): ServiceApiModel
}
