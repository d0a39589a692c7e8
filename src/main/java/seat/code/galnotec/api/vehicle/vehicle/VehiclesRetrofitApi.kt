/*
 * Implements VehiclesApi on top of VehiclesRetrofitService, running each call with execute(), so
 * the calling thread blocks until a response or failure arrives. All methods share one error
 * mapping: an IOException becomes AppException("500") without being reported. A JsonDataException
 * is first passed to reportException with exceptionReporter and then rethrown as
 * UNPROCESSABLE_ENTITY, carrying the parser message. Other exceptions propagate unchanged. Vehicle
 * lookups receive generic JSON:API resources and cast them to VehicleApiModel; subclasses such as
 * MotorcycleApiModel satisfy that cast.
 */
package seat.code.galnotec.api.vehicle.vehicle

import com.squareup.moshi.JsonDataException
import app.error.AppException
import java.io.File
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.extensions.toFilePart
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.vehicle.model.EngineAssistanceApiModel
import seat.code.galnotec.api.vehicle.model.UpdateVehicleLocationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageRequestBodyApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageResponseApiModel
import seat.code.galnotec.api.vehicle.model.VehicleParamsApiModel

class VehiclesRetrofitApi(private val service: VehiclesRetrofitService) : VehiclesApi {

    override fun getByVIN(vehicleVIN: String): VehicleApiModel {
        return try {
            // The service asks for a page of size 1 filtered by VIN, so at most one resource comes
            // back; an empty page means no vehicle has the VIN.
            (service.getByVIN(vehicleVIN).execute().body()!!.firstOrNull()
                ?: throw AppException(ErrorCodes.ENTITY_NOT_FOUND)) as VehicleApiModel
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }

    override fun getVehicles(params: VehicleParamsApiModel): List<VehicleApiModel> {
        return try {
            // The status enum is sent by its apiName, and pageNumber is passed explicitly, so the
            // service's default first page is not used here.
            service.getVehicles(params.inUse, params.status.apiName, params.pageSize, params.pageNumber).execute().body()!!
                .map { it as VehicleApiModel }
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }

    override fun setEngineAssistanceLevel(vehicleId: String, level: EngineAssistanceApiModel) {
        try {
            // The Response is discarded. Retrofit returns error statuses as a Response instead of
            // throwing, so only transport and conversion failures reach the catch blocks.
            service.setEngineAssistanceLevel(vehicleId, level).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }

    override fun updateVehicleLocation(updateVehicleLocationApiModel: UpdateVehicleLocationApiModel) {
        try {
            // The model's own id selects the path, and the whole model becomes the PATCH body.
            service.updateLocation(updateVehicleLocationApiModel.id, updateVehicleLocationApiModel).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }


    override fun createTorreTix(
        vehicleId: String,
        vehicleDamage: VehicleDamageRequestBodyApiModel
    ): VehicleDamageResponseApiModel =
        try {
            service.createTorreTix(vehicleId, vehicleDamage).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }

    override fun uploadReportImages(
        vehicleId: String,
        reportId: String,
        files: List<File>
    ) {
        // Files are uploaded one request at a time, in list order. The first failure throws out of
        // forEach, which leaves earlier files uploaded and later ones unsent. An empty list sends
        // nothing.
        files.forEach { file ->
            try {
                service.uploadReportImages(vehicleId, reportId, file.toFilePart(DAMAGE_IMAGE_PART_NAME)).execute()
            } catch (e: IOException) {
                throw AppException("500")
            } catch (e: JsonDataException) {
                reportException(e, exceptionReporter)
                throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
            }
        }
    }

    companion object {
        /**
         * Multipart part name under which each damage image is sent.
         */
        private const val DAMAGE_IMAGE_PART_NAME = "damageImage"
    }

}
