/*
 * Starts or stops a telematics client as session outcomes arrive, but only when the telematics
 * feature flag is on. execute checks the flag and, if it is set, subscribes to the session stream
 * through launchInMain. Each emitted outcome may call initializeTelematic or finalizeTelematic.
 * Those call the injected client use cases and log the success or failure they return.
 */
package app.telematics.bootstrap

import app.commands.Command2
import app.config.requireFeatures
import app.error2.ExceptionReporter
import app.model.SsoOutcome
import app.telematics2.ClientFinisher
import app.telematics2.ClientInitializer
import app.threading.launchInMain
import auth.usecase.ObserveSessionUseCase2
import result.Result2
import com.solraria.kaas.logging.Logger
import seat.code.android.core.telematics.continental.delegate.ContinentalClientFinalizeError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientInitializeError
import logging.Logger as Logger2

class TelematicsBootstrapCommand(
    private val getSignedInStreamUseCase: ObserveSessionUseCase2,
    private val initializeTelematicUseCase: ClientInitializer,
    private val finalizeTelematicUseCase: ClientFinisher,
    private val logger: Logger,
) : Command2 {
    /**
     * Initialize or finalize telematic client based on session state by subscribing to flow.
     */
    private fun subscribeToSignInState() {
        // The collection lives inside this launched coroutine and runs for as long as the stream
        // emits; nothing in this class cancels it.
        launchInMain {
            getSignedInStreamUseCase.observeSession()
                .collect { ssoOutcome ->
                    try {
                        // Only Cancelled initializes and only Failed finalizes; every other
                        // outcome is ignored, and a repeated Cancelled initializes again.
                        if (ssoOutcome == SsoOutcome.Cancelled) {
                            initializeTelematic()
                        } else if (ssoOutcome == SsoOutcome.Failed) {
                            finalizeTelematic()
                        }
                    } catch (e: Throwable) {
                        Logger2.logError(e)
                        ExceptionReporter.getInstance().report(e)
                    }
                }
        }
    }

    private suspend fun finalizeTelematic() {
        Logger2.log("TELEMATIC -> Finishing")

        // Failure arrives as a Result2.Failure value rather than an exception, so it is only
        // logged and never reported or retried.
        val result = finalizeTelematicUseCase.finish()
        when(result) {
            is Result2.Success -> Logger2.log("TELEMATIC \t-> Finalized")
            is Result2.Failure -> {
                val error: ContinentalClientFinalizeError = result.error

                Logger2.log("TELEMATIC -> Error finalizing: '${error.message}', $error")
            }
        }
    }

    private suspend fun initializeTelematic() {
        Logger2.log("TELEMATIC -> Initializing")

        val result = initializeTelematicUseCase.initialize(logger)
        when(result) {
            is Result2.Success -> Logger2.log("TELEMATIC \t-> Initialized")
            is Result2.Failure -> {
                val error: ContinentalClientInitializeError = result.error

                Logger2.log("TELEMATIC -> Error initializing: '${error.message}', $error")
            }
        }
    }

    override fun execute() {
        // The flag is read once per execute call; when it is off no subscription exists, so later
        // session changes do nothing.
        if (requireFeatures().isTelematicsEnabled()) {
            subscribeToSignInState()
        } else {
            Logger2.log("TELEMATIC -> Skipping telematics by FEATURES.ENABLE_TELEMATICS = false.")
        }
    }
}
