package seat.code.galnotec.api.vehicle.motorcycle

import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel

/**
 * The calls of this API, which MotorcyclesRetrofitApi implements over Retrofit.
 */
interface MotorcyclesApi {
    fun get(id: String): MotorcycleApiModel
    fun getMine(): MotorcycleApiModel
}
