/*
 * Implements the authentication operations by running each Retrofit call synchronously on the
 * calling thread and turning its failures into AppException. Every method has the same shape: it
 * executes the call, treats IOException as a transport failure, and on JsonDataException hands the
 * exception to reportException before rethrowing with the parser's message. The reporting happens
 * first, so the reporter sees the original exception rather than the AppException that replaces
 * it.
 */
package seat.code.galnotec.api.bo.auth

import com.squareup.moshi.JsonDataException
import app.error.AppException
import java.io.IOException
import jsonapi.JsonApiResource
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.auth.model.MFACodeApiModel
import seat.code.galnotec.api.auth.model.MFACodeResponseApiModel
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.auth.model.SignOutApiModel
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException

// Network failures are reported as code "500", unparsable responses as code "1001".
class BOAuthRetrofitApi(private val service: BOAuthRetrofitService) : BOAuthApi {
    override fun sendMFACode(code: String, userId: String, mfaSession: String): MFACodeResponseApiModel =
        try {
            // The constructor takes only the session and the code, and the user id is written to
            // the model's id field afterwards.
            service.sendMFACode(
                MFACodeApiModel(mfaSession, code).apply {
                    id = userId
                }
            ).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }

    override fun signIn(data: SignInApiModel): JsonApiResource = try {
        // A response with no body makes !! throw NullPointerException, which neither catch block
        // handles, so it reaches the caller unchanged.
        service.signIn(data).execute().body()!!
    } catch (e: IOException) {
        throw AppException("500")
    } catch (e: JsonDataException) {
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }

    override fun signOut(signOutApiModel: SignOutApiModel) {
        try {
            // The response, including its status and body, is dropped, so only thrown exceptions
            // reach the caller.
            service.signOut(signOutApiModel).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
