/*
 * Implements the project services call by running the Retrofit call synchronously and turning
 * failures into AppException.
 */
package seat.code.galnotec.api.bo.operator

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.bo.operator.model.ProjectServicesApiModel

class BOOperatorsRetrofitApi(
    private val service: BOOperatorsRetrofitService
) : BOOperatorsApi {

    /**
     * An IOException becomes AppException with code "500" and is not reported. A JsonDataException
     * is reported first, then rethrown with the UNPROCESSABLE_ENTITY code and the parser message,
     * or an empty string if the message is null.
     */
    override fun getProjectServices(): ProjectServicesApiModel {
        try {
            val call = service.getProjectServices()
            // A null from body() makes !! throw NullPointerException, which neither catch below
            // handles.
            return call.execute().body()!!
        } catch (exception: IOException) {
            // Network failure
            throw AppException("500")
        } catch (exception: JsonDataException) {
            // Response body could not be parsed
            reportException(exception, exceptionReporter)
            throw AppException(
                ErrorCodes.UNPROCESSABLE_ENTITY,
                exception.message ?: ""
            )
        }
    }
}
