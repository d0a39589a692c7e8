/*
 * Adapts the Retrofit service to ServiceHoursApi by running each call synchronously and turning
 * failures into AppException. A network IOException or a missing body becomes code "500". A Moshi
 * JsonDataException is first passed to exceptionReporter, then rethrown as UNPROCESSABLE_ENTITY
 * with its message.
 */
package seat.code.galnotec.api.servicehours

import com.squareup.moshi.JsonDataException

import java.io.IOException
import java.util.Date

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.servicehours.model.CurrentServiceHoursApiModel
import seat.code.galnotec.api.servicehours.model.ServiceHoursApiModel

class ServiceHoursRetrofitApi(
    private val service: ServiceHoursRetrofitService
) : ServiceHoursApi {

    override fun getCurrentServiceHours(): CurrentServiceHoursApiModel {
        try {
            // execute() blocks this thread. A missing body becomes AppException("500").
            val response = service.getCurrentServiceHours().execute()
            return response.body() ?: throw AppException("500")

        } catch (e: IOException) {
            // The IOException cause is dropped here and not reported, unlike the JSON case.
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            // An exception message can be null, so an empty string is passed instead.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getServiceHours(fromDate: Date, toDate: Date): ServiceHoursApiModel {
        try {
            val response = service.getServiceHours(fromDate, toDate).execute()
            // Retrofit's body() is null for non-2xx responses, so any HTTP error status also ends
            // up as "500".
            return response.body() ?: throw AppException("500")

        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
