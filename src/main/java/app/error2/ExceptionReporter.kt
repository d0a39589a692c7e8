package app.error2

import app.crashreporting.ExceptionReport
import app.di30.exceptionsDi
import org.kodein.di.instance

/**
 * Resolved from exceptionsDi on first access, not at file load.
 */
val exceptionReport: ExceptionReport by exceptionsDi.instance()
