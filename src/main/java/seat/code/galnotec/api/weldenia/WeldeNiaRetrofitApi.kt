/*
 * Adapts the Retrofit service to WeldeNiaApi by running each call synchronously and returning its
 * parsed body. Both methods map errors the same way: I/O failures become AppException("500"), and
 * JSON shape mismatches are reported and then become an unprocessable-entity AppException.
 */
package seat.code.galnotec.api.weldenia

import com.squareup.moshi.JsonDataException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel
import app.error.AppException
import java.io.IOException

class WeldeNiaRetrofitApi(private val weldeNiaRetrofitService : WeldeNiaRetrofitService): WeldeNiaApi {

    override fun getVehicleGroup(id: String) : VehicleGroupApiModel {
        try {
            // execute() blocks the calling thread until the response arrives.
            return weldeNiaRetrofitService.getVehicleGroup(id).execute().body()!!
        } catch (e : IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            // Only parse errors reach the reporter; I/O failures are rethrown unreported.
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getWeldeNia() : List<VehicleGroupApiModel> {
        try {
            return weldeNiaRetrofitService.getWeldeNia().execute().body()!!
        } catch (e : IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
