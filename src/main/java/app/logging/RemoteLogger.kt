package app.logging

import logging.Logger

/**
 * The lines meant for the remote log; no remote log service is set up in this build, so they go
 * to the app's log with a "remote" tag.
 */
object RemoteLogger {
    fun info(message: String) = Logger.info("remote", message)

    fun error(message: String) = Logger.error("remote $message")
}
