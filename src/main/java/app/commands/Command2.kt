package app.commands

/**
 * A start-up command: [CommandRunner] executes it once when the application starts.
 */
interface Command2 {
    fun execute()
}
