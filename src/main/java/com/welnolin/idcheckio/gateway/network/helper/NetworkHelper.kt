/*
 * Runs a suspending API call on the given dispatcher and turns its result, or any throwable it
 * raises, into a ResultWrapper, so callers branch on a value instead of catching exceptions. Each
 * failure is logged first, then classified: I/O problems become NetworkError, HTTP 401 becomes
 * SessionTimeout, other HTTP failures become GenericError built from the JSON error body when it
 * can be read, and everything else becomes a GenericError with no code.
 */
package com.welnolin.idcheckio.gateway.network.helper

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

private const val sessionTimeoutCode = 401

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T
): ResultWrapper<T> = withContext(dispatcher) {
    try {
        ResultWrapper.Success(apiCall.invoke())
    } catch (throwable: Throwable) {
        // Only Exception subclasses are passed to the log; an Error is logged without its
        // throwable.
        LoggingService.writeLog(
            "NetworkHelper",
            "safeApiCall : an error occurred",
            EnumLogLevel.ERROR,
            throwable as? Exception
        )
        when (throwable) {
            is IOException -> ResultWrapper.NetworkError
            is HttpException -> {
                // The early return skips reading the error body for 401, so a session timeout
                // never carries a message.
                if (throwable.code() == sessionTimeoutCode) {
                    return@withContext ResultWrapper.SessionTimeout
                }
                // The error body can be missing, which makes the let block below not run and
                // leaves only the status code in the result.
                val errorResponse = throwable.response()?.errorBody()?.string()
                errorResponse?.let {
                    try {
                        // The message may start with an error key in brackets, e.g. "[KEY] text"
                        val errorMessage = JSONObject(errorResponse).getString("message")
                        // For "[DOC_EXPIRED] Document expired", errorKey is "[DOC_EXPIRED]",
                        // errorString is " Document expired" with its leading space, and error is
                        // "DOC_EXPIRED"; a message with no space such as "[A]" gives an empty
                        // errorString.
                        if (errorMessage.startsWith("[")) {
                            val errorKey = errorMessage.split(" ")[0]
                            val errorString = errorMessage.substringAfter(errorKey)
                            val error = errorKey.substringAfter("[").substringBefore("]")
                            ResultWrapper.GenericError(throwable.code(), errorString, error)
                        } else {
                            ResultWrapper.GenericError(throwable.code(), errorMessage)
                        }
                    } catch (e: Exception) {
                        LoggingService.writeLog(
                            "NetworkHelper",
                            "Unable to parse HttpException $errorResponse",
                            EnumLogLevel.ERROR,
                            throwable
                        )
                        // Reached when the body is not JSON or has no string "message" field; only
                        // the HTTP status is kept.
                        ResultWrapper.GenericError(throwable.code())
                    }
                } ?: ResultWrapper.GenericError(throwable.code())
            }
            else -> when (throwable) {
                else -> ResultWrapper.GenericError()
            }
        }
    }
}
