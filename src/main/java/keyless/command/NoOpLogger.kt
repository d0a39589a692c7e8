/*
 * Logger that discards every message and reports level None, the highest value in LogLevel.
 */
package keyless.command

class NoOpLogger : Logger2 {
    override val level: LogLevel
        get() = LogLevel.None

    override fun logVerbose(message: Any) {
    }

    override fun logDebug(message: Any) {
    }

    override fun logInformation(message: Any) {
    }

    override fun logWarning(message: Any) {
    }

    override fun logError(message: Any) {
    }

}
