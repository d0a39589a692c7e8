/*
 * Runs once at app startup as an AndroidX App Startup initializer. Inside CoreModule.launch it
 * starts Braze, then checks the feature flags. If Braze is enabled, it follows the session stream
 * and maps some outcomes to user actions. Dependencies come from appDiModule.
 */
package seat.code.emobility.braze.bootstrap

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.braze.BrazeInitializer
import app.config.requireFeatures
import app.threading.UseCaseFactory as CoreModule
import app.di4.appDiModule
import app.model.SsoOutcome
import app.threading.UseCaseFactory
import org.kodein.di.instance
import auth.usecase.ObserveSessionUseCase2 as GetSignedInStreamUseCase
import notifications.NotificationGate as AssignUserUseCase

class BrazeAssignUserBootstrap : Initializer<Unit> {

    /**
     * The Kodein delegate resolves this on first access, not when the initializer is built.
     */
    private val application: Application by appDiModule.instance()
    private val getSignedInStreamUseCase: GetSignedInStreamUseCase by appDiModule.instance()
    private val assignUserUseCase: AssignUserUseCase by appDiModule.instance()

    override fun create(context: Context) {
        CoreModule.launch {
            initializeBraze()
            // Braze is started before this check, so only the session subscription depends on the
            // flag.
            if (requireFeatures().brazeEnabled) {
                subscribesTo { sessionResult ->
                    when (sessionResult) {
                        // Cancelled leads to assignUser and Failed to onSignedOut; every other
                        // outcome is ignored.
                        SsoOutcome.Cancelled -> assignUser()
                        SsoOutcome.Failed -> onSignedOut()
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * The list is empty, so no other initializer has to run first.
     */
    override fun dependencies() = mutableListOf<Class<out Initializer<*>>>()

    private fun assignUser() =
        UseCaseFactory.launch {
            this@BrazeAssignUserBootstrap.assignUserUseCase.messages
        }

    private fun onSignedOut() {
    }

    private fun initializeBraze() {
        BrazeInitializer(application).start()
    }

    // Collects the signed-in stream, which never completes.
    private suspend fun subscribesTo(block: suspend (SsoOutcome) -> Unit) {
        getSignedInStreamUseCase.observeSession().collect { block(it) }
    }
}
