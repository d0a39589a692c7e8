/*
 * Holds the application, client and configuration in file-level lateinit properties and exposes
 * them, with a shared connection-state repository, a use case and the client delegates, through a
 * Kodein module. The prepare functions must run before anything is retrieved, because each
 * external binding reads its property only on first resolution, and reading an unset lateinit
 * throws. Singletons cache that first value, so a later prepare call does not replace an instance
 * already handed out. Delegates and the use case are providers, built fresh on each retrieval but
 * sharing the same singletons.
 */
package seat.code.android.core.telematics.continental.di

import result.Result2
import result.failure
import result.success
import client.KaasClient
import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.data.repository.ContinentalClientConnectionStateRepository
import seat.code.android.core.telematics.continental.data.repository.ContinentalClientConnectionStateRepositoryImpl
import seat.code.android.core.telematics.continental.delegate.ConnectContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.DisconnectContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.FinalizeContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.GetVirtualKeysContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.InitializeContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.SelectVirtualKeyContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.SendContinentalClientCommandDelegate
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConfiguration
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState
import seat.code.android.core.telematics.continental.domain.usecase.SetContinentalClientStateUseCase

/**
 * Set only by prepareApplicationForInjection and read lazily by the Application binding.
 */
private lateinit var applicationContext: Application

private lateinit var continentalClient: ContinentalClient

private lateinit var continentalClientConfiguration: ContinentalClientConfiguration

/**
 * Always returns success, since the assignment cannot fail; calling it again overwrites the stored
 * value.
 */
fun prepareApplicationForInjection(
    application: Application,
): Result2<Unit, Unit> = success(Unit).also {
    applicationContext = application
}

fun prepareContinentalClientConfigurationForInjection(
    configuration: ContinentalClientConfiguration,
): Result2<Unit, Unit> = success(Unit).also {
    continentalClientConfiguration = configuration
}

fun prepareContinentalClientForInjection(
    client: ContinentalClient,
): Result2<Unit, Unit> = success(Unit).also {
    continentalClient = client
}

/**
 * Checks only the client property, so success does not mean every external binding resolves.
 * Example: after only prepareContinentalClientForInjection, this returns success, but retrieving
 * Application still throws.
 */
fun isClientReady(): Result2<Unit, Unit> = when (::continentalClient.isInitialized) {
    true -> success(Unit)
    false -> failure(Unit)
}

val clientModule = DI.Module(name = "continentalClientModule") {

    // MARK: - External
    bind<ContinentalClient>() with singleton { continentalClient }
    // Like the other external bindings, this lambda runs on first retrieval, not when the module
    // is built, so the module can exist before the prepare calls.
    bind<ContinentalClientConfiguration>() with singleton { continentalClientConfiguration }
    bind<Application>() with singleton { applicationContext }
    bind<KaasClient>() with singleton { KaasClient.shared }

    // MARK: - Repository
    bind<ContinentalClientConnectionStateRepository>() with singleton {
        // A singleton, so every use case and delegate shares one state flow, which starts at
        // WarmUp until a state is set.
        ContinentalClientConnectionStateRepositoryImpl(
            currentStateFlow = MutableStateFlow(
                value = ContinentalClientConnectionState.WarmUp,
            ),
        )
    }

    // MARK: - UseCases
    bind<SetContinentalClientStateUseCase>() with provider {
        // Each retrieval makes a new use case, but the repository it receives is the shared
        // singleton.
        SetContinentalClientStateUseCase(
            repository = instance(),
        )
    }

    // MARK: - Delegates
    bind<InitializeContinentalClientDelegate>() with provider {
        // Each argument is resolved by its declared type when this provider runs.
        InitializeContinentalClientDelegate(
            continentalClient = instance(),
            kaas = instance(),
            requestSessionTokenUseCase = instance(),
            application = instance(),
        )
    }

    bind<ConnectContinentalClientDelegate>() with provider {
        ConnectContinentalClientDelegate(
            continentalClient = instance(),
            kaas = instance(),
            setContinentalClientStateUseCase = instance(),
        )
    }

    bind<DisconnectContinentalClientDelegate>() with provider {
        DisconnectContinentalClientDelegate(
            continentalClient = instance(),
            kaas = instance(),
            setContinentalClientStateUseCase = instance(),
        )
    }

    bind<FinalizeContinentalClientDelegate>() with provider {
        FinalizeContinentalClientDelegate(
            continentalClient = instance(),
            kaas = instance(),
        )
    }

    bind<GetVirtualKeysContinentalClientDelegate>() with provider {
        GetVirtualKeysContinentalClientDelegate(
            continentalClient = instance(),
            kaas = instance(),
            setContinentalClientStateUseCase = instance(),
        )
    }

    bind<SelectVirtualKeyContinentalClientDelegate>() with provider {
        SelectVirtualKeyContinentalClientDelegate(
            continentalClient = instance(),
            kaas = instance(),
            setContinentalClientStateUseCase = instance(),
        )
    }

    // This delegate and the finalize delegate are not given the state use case, unlike the
    // connect, disconnect and virtual-key delegates.
    bind<SendContinentalClientCommandDelegate>() with provider {
        SendContinentalClientCommandDelegate(
            continentalClient = instance(),
            kaas = instance(),
        )
    }
}
