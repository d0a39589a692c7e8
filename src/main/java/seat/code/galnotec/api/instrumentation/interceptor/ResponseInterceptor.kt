/*
 * Turns unsuccessful HTTP responses into typed app exceptions and tracks whether the backend
 * demands an app update. Successful responses are returned unchanged. For a failure, a 500 is
 * thrown right away as NetworkError. For any other failure, the JSON:API error body is parsed, the
 * update state is published to the shared state flow, and the status code is mapped to an error
 * class. Every thrown error is logged through throwError first.
 */
package seat.code.galnotec.api.instrumentation.interceptor

import app.error.AppException
import app.error.AuthError
import app.error.NetworkError
import app.error.NotFoundError
import app.error.ServerError
import app.error.ValidationError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import seat.code.galnotec.api.instrumentation.model.HttpError
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser

class ResponseInterceptor(
    private val responseErrorParser: ResponseErrorParser,
    private val appUpdateMutableStateFlow: MutableStateFlow<AppUpdateApiType>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful) {
            Logger.error("Response Unsuccessful: $response")
            if (response.code == 500) {
                // The response is closed before throwing because it is never handed back to the
                // caller.
                response.close()
                throwError(NetworkError("500", response.message))
            }

            // A body the parser cannot read raises IllegalStateException instead of an
            // AppException.
            val error = responseErrorParser.parseJsonApiErrorBody(response)
                ?: error("Invalid error response body from Backend.")

            // Every parsed failure updates the flow, so a later non-update error resets a previous
            // MandatoryUpdate to NoUpdate.
            checkAppUpdate(response.code, error)

            // Codes without a branch, such as 400 including the update case, fall to else and are
            // thrown as a plain AppException.
            when (response.code) {
                401 -> throwError(ValidationError(error.code, error.title))
                403 -> throwError(AuthError(error.code, error.title))
                404 -> throwError(NotFoundError(error.code, error.title))
                409 -> throwError(ServerError(error.code, error.title))
                else -> throwError(AppException(error.code, error.title))
            }
        }

        return response
    }

    private fun checkAppUpdate(responseCode: Int, httpError: HttpError?) {
        if (httpError == null) return

        val isClientVersionNotAllowed = isClientVersionNotAllowed(responseCode, httpError)

        appUpdateMutableStateFlow.update {
            if (isClientVersionNotAllowed) {
                Logger.error("*** Application has to be updated! ***")
                AppUpdateApiType.MandatoryUpdate
            } else {
                AppUpdateApiType.NoUpdate
            }
        }
    }

    /**
     * For example, status 400 with error code "014" means MandatoryUpdate, while 400 with any
     * other code, or "014" with any other status, does not.
     */
    private fun isClientVersionNotAllowed(responseCode: Int, httpError: HttpError): Boolean =
        responseCode == 400 && httpError.code == "014"

    /**
     * Returning Nothing tells the compiler that every call throws, so the 500 branch never falls
     * through to parsing.
     */
    private fun throwError(error: AppException): Nothing {
        Logger.exception(error)
        throw error
    }
}
