/*
 * Implements StationsApi by executing each StationsRetrofitService call on the calling thread and
 * returning its body. Every method converts failures in the same way. A null body, which Retrofit
 * gives for any non-2xx status, and an IOException both become AppException("500"). A
 * JsonDataException is reported through exceptionReporter and rethrown with
 * ErrorCodes.UNPROCESSABLE_ENTITY and its message.
 */
package seat.code.galnotec.api.station

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.station.model.StationDistanceApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

class StationsRetrofitApi(
    private val service: StationsRetrofitService
) : StationsApi {

    // Stations
    override fun getStations(): List<StationApiModel> {
        return try {
            // execute() blocks the calling thread until the response arrives, and any HTTP error
            // status ends up as the same code 500.
            service.getStations().execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            // The IOException is not passed on, so callers see only the code 500.
            throw AppException("500")
        } catch (e: JsonDataException) {
            // Only parsing errors are reported. e.message may be null, which is why an empty
            // string is used in its place.
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getStationsByType(stationType: String): List<StationApiModel> {
        return try {
            // Follows the same flow as getStations, with the type sent as the filter[type] query
            // parameter.
            service.getStationsByType(stationType).execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getNearStations(stationId: String): List<StationDistanceApiModel> {
        return try {
            service.getNearStations(stationId).execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getStationWeldeNia(stationId: String): List<VehicleGroupApiModel> {
        return try {
            // Uses the station-scoped relationships endpoint rather than the service's
            // getWeldeNia, which takes no station id.
            service.getStationWeldeNia(stationId).execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

}
