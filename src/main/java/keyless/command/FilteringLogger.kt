package keyless.command

/**
 * Passes on only the messages at or above the wrapped logger's level.
 */
class FilteringLogger(private val log: Logger2) : Logger2 {
    override val level: LogLevel
        get() = log.level

    private fun enabled(messageLevel: LogLevel) = messageLevel.level >= log.level.level

    override fun logVerbose(message: Any) {
        if (enabled(LogLevel.Verbose)) log.logVerbose(message)
    }

    override fun logDebug(message: Any) {
        if (enabled(LogLevel.Debug)) log.logDebug(message)
    }

    override fun logInformation(message: Any) {
        if (enabled(LogLevel.Information)) log.logInformation(message)
    }

    override fun logWarning(message: Any) {
        if (enabled(LogLevel.Warning)) log.logWarning(message)
    }

    override fun logError(message: Any) {
        if (enabled(LogLevel.Error)) log.logError(message)
    }
}
