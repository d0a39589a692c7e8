/*
 * Fetches the list of areas synchronously through the Retrofit service and turns transport and
 * parsing failures into AppException. An I/O failure becomes code "500", while a JSON shape
 * mismatch is reported first and then rethrown with the unprocessable-entity code.
 */
package seat.code.galnotec.api.parkingarea.parkingarea

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.parkingarea.parkingarea.model.AreaApiModel
import seat.code.galnotec.api.reportException

/**
 * Retrofit API.
 *
 * @param service   The Retrofit service.
 */
class ParkingAreasRetrofitApi (
    private val service: ParkingAreasRetrofitService
): ParkingAreasApi {
    
    /*
     * Returns list of available areas.
     */
    override fun getAreas(): List<AreaApiModel> =
        try {
            // execute() runs the request on the calling thread and blocks until the response
            // arrives.
            service.getAreas().execute().body()!!
        } catch (exception: IOException) {
            throw AppException("500")
        } catch (exception: JsonDataException) {
            // Reporting before the throw keeps a record of the parse error, since callers only see
            // the AppException.
            reportException(exception, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, exception.message ?: "")
        }
}
