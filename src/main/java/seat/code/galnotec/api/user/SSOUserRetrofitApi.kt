/*
 * Adapts SSOUserRetrofitService to SSOUserApi by running each call synchronously and turning
 * failures into AppException: I/O errors become code "500", and a Moshi JsonDataException is
 * reported and then rethrown as UNPROCESSABLE_ENTITY with its message.
 */
package seat.code.galnotec.api.user

import app.error.AppException
import com.squareup.moshi.JsonDataException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.sso.model.SSORegisterUserApiModel
import seat.code.galnotec.api.user.model.SSOUserInfoApiModel
import java.io.IOException

internal class SSOUserRetrofitApi(private val service: SSOUserRetrofitService) : SSOUserApi {
    override fun get(): SSOUserInfoApiModel {
        return try {
            // Retrofit gives a null body for non-2xx replies or empty content, and that case is
            // also raised as "500".
            service.get()
                .execute().body() ?: throw AppException("500")
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    override fun registerUser(userData: SSORegisterUserApiModel) {
        try {
            // The response is not read here; the method completes unless the call throws.
            service.registerUser(userData)
                .execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }
}
