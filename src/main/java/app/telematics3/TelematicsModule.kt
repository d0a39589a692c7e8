/*
 * Wires the telematics stack into a Kodein module: a state store singleton feeds a data source
 * bound as the preferences client, which feeds a repository bound as ConnectionClient for the use
 * cases. Use cases and the facade are providers, rebuilt on each lookup, while the executor and
 * storage chain are shared singletons. Kodein resolves bindings lazily, so declaration order here
 * does not matter.
 */
package app.telematics3

import app.telematics.TelematicsExecutor
import app.telematics4.ConnectUseCase
import app.telematics4.DisconnectUseCase
import app.telematics4.GetStatusUseCase
import app.telematics4.InitializeUseCase
import app.telematics4.ListenConnectionStateUseCase
import app.telematics4.ResetUseCase
import app.telematics4.SubmitOrderUseCase
import app.telematics2.TelematicsStateStore
import connection.ConnectionClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.singleton
import telematics.TelematicsRepositoryImpl
import telematics.facade.TelematicsFacade
import telematics.local.TelematicsDataSource
import client.TelematicsClient as TelematicsPreferences
import app.telematics2.TelematicsStateStore as TelematicsDao

private val MODULE = DI.Module("CoreTelematicsModule") {

    // Use cases
    bindProvider<DisconnectUseCase> { DisconnectUseCase(instance<ConnectionClient>()) }
    bindProvider<ConnectUseCase> { ConnectUseCase(instance()) }
    bindProvider<SubmitOrderUseCase> { SubmitOrderUseCase(instance()) }
    bindProvider<InitializeUseCase> { InitializeUseCase(instance()) }
    bindProvider<ResetUseCase> { ResetUseCase(instance()) }
    bindProvider<ListenConnectionStateUseCase> { ListenConnectionStateUseCase(instance<ConnectionClient>()) }
    bindProvider<GetStatusUseCase> { GetStatusUseCase(instance<ConnectionClient>()) }

    // Executor
    bindSingleton<TelematicsExecutor> {
        // Each untyped instance() takes its type from the matching constructor parameter, so the
        // seven arguments are looked up by type.
        TelematicsExecutor(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // Preferences, backed by the data source
    bind<TelematicsPreferences>() with singleton {
        // TelematicsDao is an alias of TelematicsStateStore, so this receives the storage
        // singleton bound below.
        TelematicsDataSource(instance<TelematicsDao>())
    }

    // Connection client, backed by the repository
    bind<ConnectionClient>() with singleton {
        // Receives the TelematicsDataSource singleton through its preferences binding.
        TelematicsRepositoryImpl(instance<TelematicsPreferences>())
    }

    // Storage
    bind<TelematicsDao>() with singleton {
    TelematicsStateStore()
    }

    bindProvider<TelematicsFacade> {
        TelematicsFacade(instance())
    }
}

fun getModule(): DI.Module {
    // Every call returns the same module object.
    return MODULE
}
