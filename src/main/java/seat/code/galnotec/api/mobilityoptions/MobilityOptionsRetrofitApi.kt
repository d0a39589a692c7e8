/*
 * Implements the mobility options contract by running one synchronous Retrofit call per method and
 * taking the response body. It either returns that body or passes it through a mapper into the
 * requested shape. Every method turns an IOException into an AppException built from "500", and a
 * JsonDataException into a reported AppException with the unprocessable-entity code and the parser
 * message. The car and motorcycle lookups share the vehicle endpoint, and both station lookups
 * share the station endpoint; only the mapper differs. No state is kept beyond the injected
 * service.
 */
package seat.code.galnotec.api.mobilityoptions

import com.squareup.moshi.JsonDataException
import app.error.AppException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.mobilityoptions.mapper.mapToStationWithBicycles
import seat.code.galnotec.api.mobilityoptions.mapper.mapToStationWithVehicles
import seat.code.galnotec.api.mobilityoptions.mapper.mapToSupportedMobilityOptions
import seat.code.galnotec.api.mobilityoptions.mapper.mapToVehicleOptionsWithCar
import seat.code.galnotec.api.mobilityoptions.mapper.mapToVehicleOptionsWithMotorcycle
import seat.code.galnotec.api.mobilityoptions.model.MobilityOptionsSupportedApiModel
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsWithBicyclesApiModel
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsWithVehiclesApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsWithCarApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsWithMotorcycleApiModel
import java.io.IOException

internal class MobilityOptionsRetrofitApi(
    private val service: MobilityOptionsRetrofitService
) : MobilityOptionsApi {

    override fun getMobilityOptions(): List<MobilityOptionsSupportedApiModel> {
        // execute() blocks the calling thread until the response arrives. The mapping below runs
        // outside the try, so an exception thrown while mapping is not converted to AppException
        // here.
        val apiResources = try {
            service.getMobilityOptions().execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            // Parse failures are reported before rethrowing, while the network failure above is
            // not; a null exception message becomes an empty string.
            reportException(e, exceptionReporter)
            throw AppException(code = ErrorCodes.UNPROCESSABLE_ENTITY, message = e.message.orEmpty())
        }

        return apiResources.mapToSupportedMobilityOptions()
    }

    override fun getByIdWithCar(id: String): VehicleOptionsWithCarApiModel? {
        val vehicleOptions = try {
            // Uses the same vehicle request as getByIdWithVehicle and getByIdWithMotorcycle; only
            // the car mapper after the try sets the shape returned.
            service.getByIdWithVehicle(id).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(code = ErrorCodes.UNPROCESSABLE_ENTITY, message = e.message.orEmpty())
        }

        return vehicleOptions.mapToVehicleOptionsWithCar()
    }

    override fun getByIdWithTariff(id: String): VehicleOptionsApiModel? {
        return try {
            // Returns the parsed body as it is, with no mapper, since the service already declares
            // VehicleOptionsApiModel for this endpoint.
            service.getByIdWithTariff(id).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(code = ErrorCodes.UNPROCESSABLE_ENTITY, message = e.message.orEmpty())
        }
    }

    override fun getByIdWithVehicle(id: String): VehicleOptionsApiModel? {
        return try {
            service.getByIdWithVehicle(id).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(code = ErrorCodes.UNPROCESSABLE_ENTITY, message = e.message.orEmpty())
        }
    }

    override fun getStationOptionsById(id: String): StationOptionsWithVehiclesApiModel? {
        return try {
            // Mapping runs inside the try here, unlike in the car and motorcycle lookups, so a
            // JsonDataException thrown while mapping is also reported and converted.
            service.getStationOptionsById(id).execute().body()!!.mapToStationWithVehicles()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(code = ErrorCodes.UNPROCESSABLE_ENTITY, message = e.message.orEmpty())
        }
    }

    override fun getStationOptionsWithBicyclesById(id: String): StationOptionsWithBicyclesApiModel? {
        return try {
            // Sends the same station request as getStationOptionsById; only the bicycle mapper
            // differs, so each of the two lookups makes its own identical network call.
            service.getStationOptionsById(id).execute().body()!!.mapToStationWithBicycles()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(code = ErrorCodes.UNPROCESSABLE_ENTITY, message = e.message.orEmpty())
        }
    }

    override fun getByIdWithMotorcycle(id: String): VehicleOptionsWithMotorcycleApiModel? {
        val vehicleOptions = try {
            // Sends the same vehicle request as getByIdWithCar; the motorcycle mapper after the
            // try picks the shape.
            service.getByIdWithVehicle(id).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(code = ErrorCodes.UNPROCESSABLE_ENTITY, message = e.message.orEmpty())
        }

        return vehicleOptions.mapToVehicleOptionsWithMotorcycle()
    }
}
