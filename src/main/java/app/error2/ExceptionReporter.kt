package app.error2

import app.crashreporting.ExceptionReport
import app.di30.di as exceptionsDi
import org.kodein.di.instance

/**
 * Resolved from exceptionsDi on first access, not at file load.
 */
val exceptionReport: ExceptionReport by exceptionsDi.instance()

/**
 * Static access to exceptionReport for the callers that are not in a DI scope.
 */
object ExceptionReporter {
    @JvmStatic
    fun getInstance(): ExceptionReport = exceptionReport

    fun instance(): ExceptionReport = exceptionReport

    fun getExceptionReport3(): ExceptionReport = exceptionReport
}
