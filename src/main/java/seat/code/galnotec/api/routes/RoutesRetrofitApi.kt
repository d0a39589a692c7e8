/*
 * Adapts the Retrofit service to RoutesApi. Each call turns both locations into query strings,
 * runs the request synchronously on the calling thread, and returns the parsed body. Failures
 * become AppException.
 */
package seat.code.galnotec.api.routes

import com.squareup.moshi.JsonDataException
import app.error.AppException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.common.LocationApiModel
import seat.code.galnotec.api.routes.model.RouteApiModel
import java.io.IOException

internal class RoutesRetrofitApi(private val service: RoutesRetrofitService) : RoutesApi {

    /**
     * Joins the coordinates with a comma and no space, so values 41.4 and 2.17 give "41.4,2.17".
     */
    private fun toQueryParam(location: LocationApiModel): String = "${location.latitude},${location.longitude}"

    override fun getCarRoute(origin: LocationApiModel, destination: LocationApiModel): RouteApiModel = try {
        // A missing body becomes an AppException with code "500". This includes non-2xx replies,
        // where Retrofit leaves body() null.
        service.getCarRoute(toQueryParam(origin), toQueryParam(destination)).execute().body()
            ?: throw AppException("500")
    } catch (e: IOException) {
        // Network failures map to the same "500" error and are not reported.
        throw AppException("500")
    } catch (e: JsonDataException) {
        // Malformed JSON is reported first. It then surfaces as an unprocessable-entity error
        // carrying the parser message, or an empty string if there is none.
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }

    override fun getFootRoute(origin: LocationApiModel, destination: LocationApiModel): RouteApiModel = try {
        service.getFootRoute(toQueryParam(origin), toQueryParam(destination)).execute().body()
            ?: throw AppException("500")
    } catch (e: IOException) {
        throw AppException("500")
    } catch (e: JsonDataException) {
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
}
