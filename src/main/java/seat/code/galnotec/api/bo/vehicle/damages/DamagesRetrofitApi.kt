/*
 * Wraps the damages Retrofit service in blocking calls that either return the parsed result or
 * throw AppException. Every method maps IOException to code "500", and maps a Moshi
 * JsonDataException to UNPROCESSABLE_ENTITY after reporting it. The methods that return a result
 * also turn a null body into "500". Image upload loops over the files and sends each one as its
 * own multipart request.
 */
package seat.code.galnotec.api.bo.vehicle.damages

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.bo.vehicle.damages.model.VehicleDamageApiModel
import seat.code.galnotec.api.extensions.toFilePart

import java.io.File

class DamagesRetrofitApi(private val damagesService: DamagesRetrofitService) : DamagesApi {

    override fun createDamage(vehicleId: String, vehicleDamage: VehicleDamageApiModel): VehicleDamageApiModel {
        try {
            val response = damagesService.createDamage(vehicleId, vehicleDamage).execute()
            // Retrofit's body() is null for an unsuccessful response, so an HTTP error status ends
            // here as "500".
            return response.body() ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun updateDamage(vehicleId: String, damageId: String, vehicleDamage: VehicleDamageApiModel) {
        try {
            damagesService.updateDamage(vehicleId, damageId, vehicleDamage).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun updateDamageImage(vehicleId: String, damageId: String, files: List<File>) {
        // Files go out one at a time in list order. The first failure throws and stops the loop,
        // and earlier files stay uploaded. An empty list makes no request.
        for (file in files) {
            try {
                damagesService.updateDamageImage(vehicleId, damageId, file.toFilePart(POST_DAMAGE_IMAGE_PART_NAME)).execute()
            } catch (e: IOException) {
                throw AppException("500")
            } catch (e: JsonDataException) {
                e.reportException(exceptionReporter)
                throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
            }
        }
    }

    override fun getDamages(vehicleId: String): List<VehicleDamageApiModel> {
        try {
            return damagesService.getDamages(vehicleId).execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    companion object {
        /**
         * Form field name under which each image file is sent.
         */
        private const val POST_DAMAGE_IMAGE_PART_NAME = "damageImage"
    }
}
