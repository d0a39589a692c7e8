/*
 * At startup, launches a background coroutine that follows the session stream and calls the
 * registration use case's register each time SsoOutcome.Cancelled arrives. Both use cases resolve
 * lazily from pushDi on first access.
 */
package seat.code.emobility.push.bootstrap

import android.content.Context
import androidx.startup.Initializer
import app.threading.launchInBackground
import app.model.SsoOutcome
import org.kodein.di.instance
import pushmodule.pushDi
import auth.usecase.ObserveSessionUseCase2 as GetSignedInStreamUseCase
import app.profile5.ProfileUseCase as RegisterDeviceUseCase
import app.ui.util.doNothing

class RegisterDeviceForPushNotificationsBootstrap : Initializer<Unit> {

    private val getSignedInStreamUseCase: GetSignedInStreamUseCase by pushDi.instance()
    private val registerDeviceUseCase: RegisterDeviceUseCase by pushDi.instance()

    /**
     * Empty, so androidx.startup orders no other initializer before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        launchInBackground {
            subscribesTo {
                // Any outcome other than Cancelled is skipped; a repeated Cancelled registers
                // again.
                if (it == SsoOutcome.Cancelled) {
                    registerDevice()
                } else if (it == SsoOutcome.Failed) {
                    doNothing()
                }
            }
        }
    }

    private suspend fun registerDevice() = registerDeviceUseCase.register()

    // Hands every sign-in state update to [block]; the stream never completes.
    private suspend fun subscribesTo(block: suspend (SsoOutcome) -> Unit) {
        getSignedInStreamUseCase
            .observeSession()
            .collect { block(it) }
    }
}
