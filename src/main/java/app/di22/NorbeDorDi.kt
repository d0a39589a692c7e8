/*
 * Wires the telematics feature into a Kodein DI module: one shared ContinentalClient, built from
 * the Application, backs the connection-state provider and every connect, disconnect, lock,
 * unlock, key and initialise use case. A single StateRepository carries the shared client-mode
 * flow to the mapper, caches and flow provider. TelematicsRepository combines the API and offline
 * token sources with offline storage and feeds GetVehicleUseCase. Application, Retrofit,
 * TelematicsApi, OfflineStorage, ValidateSessionUseCase, Tracker and the app logger are requested
 * but not bound here, so the DI container that imports this module must supply them, or resolution
 * fails.
 */
package app.di22

import android.app.Application
import app.logging.Logger2 as AppLogger
import app.telematics2.ClientConnector
import app.telematics2.ClientDisconnector
import app.telematics2.ClientFinisher
import app.telematics2.ClientInitializer
import app.telematics2.ClientLocker
import app.telematics2.ClientUnlocker
import app.telematics2.ConnectionStateProvider
import app.telematics2.GetVehicleUseCase
import app.telematics2.KeyCacheHolder
import app.telematics2.StateCacheHolder
import app.telematics2.StateFlowProvider
import app.telematics2.StateMapper
import app.telematics2.VirtualKeySelector
import app.telematics2.VirtualKeysFetcher
import app.analytics.Tracker
import app.offline.OfflineStorage
import auth.usecase.ValidateSessionUseCase
import norbedor.presentation.NorbeDorActiveSearchPresenter
import com.solraria.kaas.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LoggerAdapter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.ContinentalClientImpl
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConfiguration
import seat.code.galnotec.api.telematics.TelematicsApi
import telematics.client.ClientMode
import telematics.client.CarTelematicClientConfiguration as TelematicClientConfiguration
import telematics.geotab.SelraLinTokenSource
import telematics.geotab.OfflineSelraLinTokenSource
import telematics.geotab.TelematicsSelraLinTokenSource
import telematics.repository.StateRepository
import telematics.repository.StateRepositoryImpl
import telematics.repository.TelematicsRepository
import telematics.repository.TelematicsRepositoryImpl

private val module = DI.Module("NorbeDorModule") {

    // CONTINENTAL CLIENT
    bind<ContinentalClient>() with singleton {
        // Because this is a singleton, each DI container holds one client, and every use case
        // below talks to that same instance.
        ContinentalClientImpl(instance<Application>())
    }
    bind<ContinentalClientConfiguration>() with singleton {
        // The car configuration is bound under the Continental configuration type, with debug mode
        // fixed off; as a singleton, every ClientInitializer gets the same configuration object.
        TelematicClientConfiguration(
            retrofit = instance<Retrofit>(),
            debugModeEnabled = false
        )
    }

    // REPOSITORIES
    bind<SelraLinTokenSource>("api") with provider {
        // With a provider, each lookup builds a new token source.
        TelematicsSelraLinTokenSource(instance<TelematicsApi>())
    }
    // The tags "api" and "local" keep the two bindings of one type apart; an untagged request for
    // SelraLinTokenSource finds no binding.
    bind<SelraLinTokenSource>("local") with provider {
        OfflineSelraLinTokenSource(instance<OfflineStorage>())
    }
    // As a singleton, the repository is built once and keeps the first API and local token sources
    // it receives, so the provider bindings above give it one of each for its whole life.
    bind<TelematicsRepository>() with singleton {
        TelematicsRepositoryImpl(
            instance<SelraLinTokenSource>("api"),
            instance<SelraLinTokenSource>("local"),
            instance<OfflineStorage>()
        )
    }
    bind<StateRepository>() with singleton {
        // The flow is created once and starts in ClientMode.WarmUp; every mapper, holder and
        // provider below shares it through this singleton.
        StateRepositoryImpl(MutableStateFlow(ClientMode.WarmUp))
    }

    // UTILS
    bind<StateMapper>() with provider {
        // A new mapper is built on each request, but all mappers wrap the one StateRepository, so
        // they see the same mode flow.
        StateMapper(instance<StateRepository>())
    }
    bind<ConnectionStateProvider>() with provider {
        ConnectionStateProvider(
            instance<ContinentalClient>()
        )
    }

    bind<StateCacheHolder>() with provider {
        StateCacheHolder(instance<StateRepository>())
    }
    bind<KeyCacheHolder>() with provider {
        KeyCacheHolder(instance<StateRepository>())
    }
    bind<StateFlowProvider>() with provider {
        StateFlowProvider(instance<StateRepository>())
    }

    // USE CASES
    bind<ClientInitializer>() with provider {
        // The initializer is the only use case that takes the configuration as well as the client.
        ClientInitializer(
            instance<ContinentalClient>(),
            instance<ContinentalClientConfiguration>()
        )
    }
    bind<VirtualKeysFetcher>() with provider {
        VirtualKeysFetcher(
            instance<ContinentalClient>()
        )
    }
    bind<VirtualKeySelector>() with provider {
        VirtualKeySelector(
            instance<ContinentalClient>()
        )
    }
    bind<ClientDisconnector>() with provider {
        ClientDisconnector(
            instance<ContinentalClient>()
        )
    }
    bind<ClientConnector>() with provider {
        ClientConnector(
            instance<ContinentalClient>()
        )
    }
    bind<ClientFinisher>() with provider {
        ClientFinisher(
            instance<ContinentalClient>()
        )
    }
    bind<ClientLocker>() with provider {
        ClientLocker(
            instance<ContinentalClient>()
        )
    }
    bind<ClientUnlocker>() with provider {
        ClientUnlocker(
            instance<ContinentalClient>()
        )
    }

    // bindProvider takes the bound type from the lambda's return type, so this binds
    // GetVehicleUseCase itself and a new one is built on each request.
    bindProvider {
        GetVehicleUseCase(
            instance<TelematicsRepository>()
        )
    }

    // PRESENTERS
    bind<NorbeDorActiveSearchPresenter>() with provider {
        // Each request builds a fresh presenter with fresh use cases, but they all share the
        // singleton client, so state set through one presenter is visible to the next.
        NorbeDorActiveSearchPresenter(
            instance<ValidateSessionUseCase>(),
            instance<ClientDisconnector>(),
            instance<VirtualKeysFetcher>(),
            instance<VirtualKeySelector>(),
            instance<ClientConnector>(),
            instance<StateMapper>(),
            instance<ConnectionStateProvider>(),
            instance<Tracker>(),
        )
    }

    // LOGGING
    bind<Logger>() with provider {
        // LoggerAdapter lets code that asks for the library Logger interface write through the
        // app's own logger.
        LoggerAdapter(instance<AppLogger>())
    }
}

/**
 * Returns the same module object on every call; the module value is private, so other code reaches
 * it only through this function.
 */
fun getModule(): DI.Module {
    return module
}
