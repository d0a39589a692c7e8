/*
 * Fetches a service configuration by id through a blocking Retrofit call and turns network errors,
 * parse errors and a missing body into AppException.
 */
package seat.code.galnotec.api.service

import com.squareup.moshi.JsonDataException
import app.error.AppException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.service.model.ServiceApiModel

class ServiceRetrofitApi(
        private val service: ServiceRetrofitService
): ServiceApi {

    override fun getServiceConfiguration(id: String): ServiceApiModel {
        try {
            // A missing body becomes code 500.
            return service.getServiceConfiguration(id).execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            // I/O failures get the same code as a missing body and, unlike parse errors, are not
            // reported.
            throw AppException("500")
        } catch (e: JsonDataException) {
            // Malformed JSON is reported first, then rethrown with the parser's message, or no
            // message text if it has none.
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
