package app.commands

/**
 * Executes the start-up commands in their list order.
 */
class CommandRunner(private val commands: List<Command2>) {
    fun runAll() = commands.forEach { it.execute() }
}
