/*
 * Adapts the Retrofit service to CustomerNotificationsApi. Each call runs synchronously, and
 * network and JSON parsing failures are turned into AppException codes for callers.
 */
package seat.code.galnotec.api.customernotifications

import app.error.AppException
import com.squareup.moshi.JsonDataException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationApiModel
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationParamsApiModel
import java.io.IOException

class CustomerNotificationsRetrofitApi(
    private val service: CustomerNotificationsRetrofitService
) : CustomerNotificationsApi {

    /**
     * Retrofit's body() is null for an unsuccessful response. That case becomes the same "500"
     * AppException as a network failure.
     */
    override fun getCustomerNotifications(params: CustomerNotificationParamsApiModel) = try {
        service.getCustomerNotifications(
                pageNumber = params.pageNumber,
                pageSize = params.pageSize,
        ).execute().body() ?: throw AppException("500")
    } catch (e: IOException) {
        throw AppException("500")
    } catch (e: JsonDataException) {
        // Malformed JSON is reported first. It is then rethrown as UNPROCESSABLE_ENTITY with the
        // parser's message, or an empty string if there is none.
        e.reportException(exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }

    override fun markAsReadAllCustomerNotification() {
        try {
            // execute() blocks the calling thread until the request finishes.
            service.markAsReadAllCustomerNotification().execute()
            return
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

}
