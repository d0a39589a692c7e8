/*
 * Log severities ordered by number, from Verbose 0 up to None 5.
 */
package keyless.command

enum class LogLevel(val level: Int) {
    Verbose(0),
    Debug(1),
    Information(2),
    Warning(3),
    Error(4),
    None(5)
}
