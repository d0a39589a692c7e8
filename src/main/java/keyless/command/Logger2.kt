/*
 * Logger contract with a severity level and one method per severity.
 */
package keyless.command

interface Logger2 {
    val level: LogLevel
    fun logVerbose(message: Any)
    fun logDebug(message: Any)
    fun logInformation(message: Any)
    fun logWarning(message: Any)
    fun logError(message: Any)
}
