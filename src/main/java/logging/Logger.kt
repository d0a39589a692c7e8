package logging

import java.util.logging.Level

/**
 * The app's static log: every call writes one line at the level its name says. Messages go to
 * java.util.logging, which Android forwards to logcat.
 */
object Logger {

    private val log = java.util.logging.Logger.getLogger("app")

    fun log(message: String) = log.info(message)

    fun debug(message: String) = log.fine(message)

    fun d(message: String) = log.fine(message)

    fun d(throwable: Throwable) = log.log(Level.FINE, throwable.message, throwable)

    fun info(message: String) = log.info(message)

    fun info(tag: String, message: String) = log.info("$tag $message")

    fun i(message: String) = log.info(message)

    fun logWarning(message: String) = log.warning(message)

    fun error(message: String) = log.severe(message)

    fun error(throwable: Throwable) = log.log(Level.SEVERE, throwable.message, throwable)

    fun e(message: String) = log.severe(message)

    fun e(throwable: Throwable) = log.log(Level.SEVERE, throwable.message, throwable)

    fun e(message: String, throwable: Throwable) = log.log(Level.SEVERE, message, throwable)

    fun logDebug(message: String) = log.fine(message)

    fun logError(message: String) = log.severe(message)

    fun logError(throwable: Throwable) = log.log(Level.SEVERE, throwable.message, throwable)

    fun exception(throwable: Throwable) = log.log(Level.SEVERE, throwable.message, throwable)
}
