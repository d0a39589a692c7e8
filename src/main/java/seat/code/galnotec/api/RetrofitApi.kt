/*
 * Wraps synchronous Retrofit calls so that network and JSON-mapping failures surface as
 * AppException. JSON failures are also sent to the crash reporter from apiComponent. The three
 * helpers differ only in what they hand back: the body, nothing, or the HTTP status code. Each
 * takes a lambda that builds the Call and runs it on the calling thread.
 */
package seat.code.galnotec.api

import app.crashreporting.CrashReporter
import app.error.AppException
import com.squareup.moshi.JsonDataException
import org.kodein.di.instance
import retrofit2.Call
import seat.code.galnotec.api.di.apiComponent
import java.io.IOException

const val API_ROOT = "/api"
const val API_BO_ROOT = "/api-bo"
const val API_VERSION_V2 = "/v2"

/**
 * Resolved lazily from apiComponent on first access, so the DI container must be set up before any
 * helper hits a JSON error.
 */
val exceptionReporter: CrashReporter by apiComponent.instance<CrashReporter>()

/**
 * Records the error, then asks the reporter to send pending reports right away rather than at a
 * later point.
 */
fun reportException(error: Exception, exceptionReporter: CrashReporter) {
    exceptionReporter.recordException(error)
    exceptionReporter.sendUnsentReports()
}

/**
 * Both functions compile to a static method taking (Exception, CrashReporter), so the JVM name
 * keeps their signatures apart.
 */
@JvmName("reportExceptionOf")
fun Exception.reportException(exceptionReporter: CrashReporter) = reportException(this, exceptionReporter)

/**
 * Network failures become "500" unreported; bad JSON is reported, then becomes "1001" with its
 * message. A missing body becomes "500", as a failed call.
 */
inline fun <T> execute(f: () -> Call<T> ): T =
    try {
        // Retrofit gives a null body for non-success statuses, so a 404 also ends here as "500".
        f().execute().body() ?: throw AppException("500")
    } catch (error: IOException) {

        throw AppException("500")

    } catch (error: JsonDataException) {

        reportException(error, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, error.message.orEmpty())

    }

/**
 * The status code is ignored, so a 404 or 500 response returns normally.
 */
inline fun <T> executeVoid(f: () -> Call<T> ): Unit =
    try {
        f().execute()
        Unit
    } catch (error: IOException) {

        throw AppException("500")

    } catch (error: JsonDataException) {

        reportException(error, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, error.message.orEmpty())

    }

/**
 * Error statuses come back as plain numbers, for example 404, instead of throwing.
 */
inline fun <T> executeVoidWithReturnCode(f: () -> Call<T> ): Int =
    try {
        f().execute().code()
    } catch (error: IOException) {

        throw AppException("500")

    } catch (error: JsonDataException) {

        reportException(error, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, error.message.orEmpty())

    }
