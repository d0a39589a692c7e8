/*
 * Implements ContinentalClient by passing each operation to a delegate that is looked up through
 * clientComponent using Kodein delegated properties, which resolve on first read. initialize
 * prepares injection in a fixed order: the application, then this client, then the configuration.
 * Only after all three succeed does it run the initialize delegate. finish checks readiness with
 * isClientReady before finalizing, and connection state is read from the repository's stateFlow.
 */
package seat.code.android.core.telematics.continental

import result.Result2
import result.failure

import com.solraria.kaas.core.ClientCommand
import com.solraria.kaas.core.VirtualKey

import android.app.Application

import com.solraria.kaas.logging.Logger

import org.kodein.di.instance

import seat.code.android.core.telematics.continental.data.repository.ContinentalClientConnectionStateRepository
import seat.code.android.core.telematics.continental.delegate.ConnectContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.ContinentalClientFinalizeError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientInitializeError
import seat.code.android.core.telematics.continental.delegate.DisconnectContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.FinalizeContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.GetVirtualKeysContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.InitializeContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.SelectVirtualKeyContinentalClientDelegate
import seat.code.android.core.telematics.continental.delegate.SendContinentalClientCommandDelegate
import seat.code.android.core.telematics.continental.di.clientComponent
import seat.code.android.core.telematics.continental.di.isClientReady
import seat.code.android.core.telematics.continental.di.prepareApplicationForInjection
import seat.code.android.core.telematics.continental.di.prepareContinentalClientConfigurationForInjection
import seat.code.android.core.telematics.continental.di.prepareContinentalClientForInjection
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConfiguration

class ContinentalClientImpl(private val application: Application) : ContinentalClient {

    /**
     * This field and the delegate fields below are resolved on first read, not at construction, so
     * creating the object does not need clientComponent to be populated yet.
     */
    private val repository by clientComponent.instance<ContinentalClientConnectionStateRepository>()

    private val initializeContinentalClientDelegate by clientComponent.instance<InitializeContinentalClientDelegate>()

    private val finalizeContinentalClientDelegate by clientComponent.instance<FinalizeContinentalClientDelegate>()

    private val sendContinentalClientCommandDelegate by clientComponent.instance<SendContinentalClientCommandDelegate>()

    private val getVirtualKeysContinentalClientDelegate by clientComponent.instance<GetVirtualKeysContinentalClientDelegate>()

    private val selectVirtualKeyContinentalClientDelegate by clientComponent.instance<SelectVirtualKeyContinentalClientDelegate>()

    private val connectContinentalClientDelegate by clientComponent.instance<ConnectContinentalClientDelegate>()

    private val disconnectContinentalClientDelegate by clientComponent.instance<DisconnectContinentalClientDelegate>()

    // Resolved from the client component on every access.
    override val configuration: ContinentalClientConfiguration
        get() {
            // The delegated property is local to the getter, so the lookup runs on every read
            // instead of being cached once per instance like the fields above.
            val configuration by clientComponent.instance<ContinentalClientConfiguration>()
            return configuration
        }

    /**
     * Reading this stream is the first access to repository if nothing else has used it, so this
     * read triggers the repository lookup.
     */
    override val connectionStateStream
        get() = repository.stateFlow

    override suspend fun initialize(
        configuration: ContinentalClientConfiguration,
        logger: Logger
    ): Result2<ContinentalClientInitializeError, Unit> {
        // The first step registers the application. Only if that succeeds is this client
        // registered; otherwise the application's failure is passed on unchanged.
        val applicationPrepared = when (val prepared = prepareApplicationForInjection(application)) {
            is Result2.Success -> prepareContinentalClientForInjection(this)
            is Result2.Failure -> prepared
        }
        // The configuration is registered only when both earlier registrations succeeded, so a
        // failure from either step skips it.
        val clientPrepared = when (applicationPrepared) {
            is Result2.Success -> prepareContinentalClientConfigurationForInjection(configuration)
            is Result2.Failure -> applicationPrepared
        }
        // A failure from any preparation step becomes the same InitializeConfigurationError
        // wrapping a new IllegalStateException. The earlier failure value is not included in it,
        // and the initialize delegate does not run.
        return when (clientPrepared) {
            is Result2.Success -> initializeContinentalClientDelegate.execute(logger)
            is Result2.Failure -> failure(ContinentalClientInitializeError.InitializeConfigurationError(IllegalStateException("Client not prepared")))
        }
    }

    override suspend fun getVirtualKeys() = getVirtualKeysContinentalClientDelegate.execute()

    override suspend fun selectVirtualKey(virtualKey: VirtualKey) = selectVirtualKeyContinentalClientDelegate.execute(virtualKey)

    /**
     * Locking and unlocking share one send delegate; only the ClientCommand value passed to it
     * differs.
     */
    override suspend fun lock() = sendContinentalClientCommandDelegate.execute(ClientCommand.LOCK)

    override suspend fun unlock() = sendContinentalClientCommandDelegate.execute(ClientCommand.UNLOCK_AND_DISABLE_IMMOBILIZER)

    override suspend fun connect() = connectContinentalClientDelegate.execute()

    override suspend fun disconnect() = disconnectContinentalClientDelegate.execute()

    override suspend fun finish(): Result2<ContinentalClientFinalizeError, Unit> {
        // The success value is wrapped again so that its error type parameter matches the finalize
        // result. A readiness failure becomes CloseSessionError with a fixed message.
        val clientReady: Result2<ContinentalClientFinalizeError, Unit> = when (val readiness = isClientReady()) {
            is Result2.Success -> Result2.Success(readiness.value)
            is Result2.Failure -> Result2.Failure(
                ContinentalClientFinalizeError.CloseSessionError("Telematic client not initialized.")
            )
        }
        // The finalize delegate runs only when the readiness check succeeded; otherwise the
        // CloseSessionError built above is returned.
        return when (clientReady) {
            is Result2.Success -> finalizeContinentalClientDelegate.execute()
            is Result2.Failure -> clientReady
        }
    }
}
