/*
 * Implements the fleet vehicle API by running each Retrofit call synchronously with execute on the
 * calling thread and turning failures into AppException. Every method follows one shape: a network
 * IOException becomes code "500" without reporting, while a JsonDataException is first passed to
 * the exception reporter and then rethrown with the unprocessable-entity code and its message. The
 * injected service is the only state, shared by all calls.
 */
package seat.code.galnotec.api.bo.vehicle.fleetvehicle

import com.squareup.moshi.JsonDataException
import app.error.AppException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.MapFiltersApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.UpdateVehicleStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleViewApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

class FleetVehicleRetrofitApi(
    private val service: FleetVehicleRetrofitService,
) : FleetVehicleApi {

    override fun getVehicleFleet(): List<VehicleViewApiModel> {
        return try {
            // An HTTP error response makes execute return normally with a null body, so it lands
            // in the elvis below rather than in the catches.
            val response = service.getFleet().execute().body()
            // A missing body is reported to callers the same way as a network failure.
            response ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            // A null exception message is replaced so the AppException always gets a text.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getVehicleFleetFiltered(mapFilters: MapFiltersApiModel): List<VehicleViewApiModel> {
        return try {
            val response = service.getFleetFiltered(mapFilters.getQueryMap()).execute().body()
            response!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getFleetVehicleViewByVIN(vehicleVIN: String): VehicleViewApiModel {
        return try {
            val response = service.getFleetVehicleViewByVIN(vehicleVIN).execute().body()
            response!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getFleetVehicleById(vehicleId: String): VehicleApiModel {
        return try {
            // The id fills the path segment of the single-vehicle endpoint, which also asks for
            // the vehicle's station.
            val response = service.getFleetVehicleByVIN(vehicleId).execute().body()
            // The service declares a JsonApiResource body, so the cast relies on the deserialized
            // resource being a VehicleApiModel.
            response!! as VehicleApiModel
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun updateVehicle(updateVehicleStatusApiModel: UpdateVehicleStatusApiModel) {
        return try {
            // The resource id inherited from JsonApiResource picks the vehicle in the path, and
            // the whole model is the PATCH body.
            service
                .updateVehicle(updateVehicleStatusApiModel.id, updateVehicleStatusApiModel)
                .execute()
            // The response from execute is discarded; only exceptions thrown by execute reach the
            // catches.
            Unit
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
