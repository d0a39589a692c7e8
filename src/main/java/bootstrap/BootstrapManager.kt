package bootstrap

import app.commands.CommandRunner

/**
 * The application runs its start-up commands through the [CommandRunner] that bootstrapModule binds.
 */
typealias BootstrapManager = CommandRunner
