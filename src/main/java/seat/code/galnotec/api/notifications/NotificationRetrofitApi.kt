/*
 * Runs the paged notification request synchronously and turns every failure into AppException:
 * network errors and empty bodies carry "500", malformed JSON carries UNPROCESSABLE_ENTITY after
 * being reported.
 */
package seat.code.galnotec.api.notifications

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.notifications.model.NotificationApiModel

class NotificationRetrofitApi(
    private val service: NotificationRetrofitService,
) : NotificationApi {

    override fun getUserNotifications(pageNumber: Int, pageSize: Int): List<NotificationApiModel> {
        try {
            // execute() blocks the calling thread until the response arrives; Retrofit gives a
            // null body for non-2xx responses, so those also end as "500".
            val response = service.getUserNotifications(
                pageNumber = pageNumber,
                pageSize = pageSize,
            ).execute()
            // A missing body becomes AppException("500").
            return response.body() ?: throw AppException("500")
        } catch (e: IOException) {
            // Network failures are converted without being reported.
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            // orEmpty keeps a null Moshi message from breaking the exception.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }

}
