/*
 * Adapts the Retrofit service to UserPermissionsApi, turning transport and parsing failures into
 * AppException.
 */
package seat.code.galnotec.api.userpermissions

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.userpermissions.model.UserPermissionsApiModel

internal class UserPermissionsRetrofitApi(
    private val service: UserPermissionsRetrofitService
) : UserPermissionsApi {
    override fun getUserPermissions(): UserPermissionsApiModel {
        try {
            // execute() runs the request synchronously on the calling thread.
            return service.get().execute().body()!!
        } catch (e: IOException) {
            // I/O failures become a "500" AppException and are not reported.
            throw AppException("500")
        } catch (j: JsonDataException) {
            // Malformed JSON is reported first, then rethrown as unprocessable entity with an
            // empty message if none exists.
            reportException(j, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, j.message ?: "")
        }
    }
}
