/*
 * Adds the bootstrap command list and its runner to a Kodein module, so resolving the runner
 * builds the list and the telematics command inside it.
 */
package app.di36

import app.commands.Command2
import app.commands.CommandRunner
import app.telematics.bootstrap.TelematicsBootstrapCommand as TelematicBootstrapCommand
import app.telematics2.ClientFinisher
import app.telematics2.ClientInitializer
import auth.usecase.ObserveSessionUseCase2
import com.solraria.kaas.logging.Logger
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val bootstrapModule = DI.Module("bootstrapModule") {
    // As a singleton, the runner is created once and keeps the first list it receives.
    bind<CommandRunner>() with singleton {
        CommandRunner(instance<List<Command2>>())
    }
    // As a provider, each direct lookup builds a new list and a new command instance.
    bind<List<Command2>>() with provider {
        // These dependencies come from other modules, and resolution fails if any binding is
        // missing.
        val observeSession: ObserveSessionUseCase2 = instance()
        val clientInitializer: ClientInitializer = instance()
        val clientFinisher: ClientFinisher = instance()
        val logger: Logger = instance()
        listOf(
            TelematicBootstrapCommand(
                getSignedInStreamUseCase = observeSession,
                initializeTelematicUseCase = clientInitializer,
                finalizeTelematicUseCase = clientFinisher,
                logger = logger
            )
        )
    }
}
