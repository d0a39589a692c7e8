/*
 * Declares the read operations for mobility options: one call that lists every supported option,
 * and several lookups by id that return the same resource in different shapes, such as with a car,
 * a motorcycle, a tariff or a station. Each lookup result is nullable.
 */
package seat.code.galnotec.api.mobilityoptions

import seat.code.galnotec.api.mobilityoptions.model.MobilityOptionsSupportedApiModel
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsWithBicyclesApiModel
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsWithVehiclesApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsWithCarApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsWithMotorcycleApiModel

interface MobilityOptionsApi {

    /**
     * Takes no filter; the Retrofit implementation maps the whole listing response in one pass.
     */
    fun getMobilityOptions(): List<MobilityOptionsSupportedApiModel>

    fun getByIdWithCar(id: String): VehicleOptionsWithCarApiModel?

    fun getByIdWithTariff(id: String): VehicleOptionsApiModel?

    fun getByIdWithVehicle(id: String): VehicleOptionsApiModel?

    fun getStationOptionsById(id: String): StationOptionsWithVehiclesApiModel?

    fun getStationOptionsWithBicyclesById(id: String): StationOptionsWithBicyclesApiModel?

    fun getByIdWithMotorcycle(id: String): VehicleOptionsWithMotorcycleApiModel?
}
