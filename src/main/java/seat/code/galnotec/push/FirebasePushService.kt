/*
 * Receives Firebase Cloud Messaging events and turns incoming messages into displayed
 * notifications. It also sends refreshed tokens on for device registration. Dependencies come from
 * AppDi.di through Kodein delegates. When the Braze flag is on, each message goes to the Braze
 * mapper first and falls back to the router-chosen renderer only when Braze showed nothing. Token
 * handling runs inside UseCaseFactory.launch and checks the session before it registers the
 * device.
 */
package seat.code.galnotec.push

import auth.usecase.ValidateSessionUseCase as ImLoggedInUseCase
import app.di4.appDiModule as AppDi
import notifications.RemoteMessageMapper as BrazeHandleRemoteMessageUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.config.requireFeatures
import logging.Logger as Logger2
import org.kodein.di.instance
import app.notification.push.PushRenderState
import app.push.devices.DevicesRepository as RegisterDeviceUseCase
import app.notification4.PushNotificationRouter as PushNotificationRendererFactory
import result.Result2
import result.toResult2
import app.screen2.Badge
import app.threading.UseCaseFactory
import app.ui.util.doNothing

/**
 * The flag is read once, when the service is constructed; passing a value explicitly bypasses
 * requireFeatures().
 */
class FirebasePushService(private val isBrazeEnabled: Boolean = requireFeatures().isBrazeEnabled()) : FirebaseMessagingService() {

    /**
     * Kodein's instance() delegate resolves each dependency from the container on first access
     * rather than at construction.
     */
    private val imLoggedInUseCase: ImLoggedInUseCase by AppDi.di.instance()
    private val registerDeviceUseCase: RegisterDeviceUseCase by AppDi.di.instance()
    private val notificationRendererFactory: PushNotificationRendererFactory by AppDi.di.instance()
    private val brazeHandleRemoteMessageUseCase: BrazeHandleRemoteMessageUseCase by AppDi.di.instance()

    private suspend fun imLoggedIn(): Result2<Badge, Unit> {
        return UseCaseFactory.execute {
            imLoggedInUseCase.validateSession().toResult2()
        }
    }

    private suspend fun registerDevice(token: String): Result2<PushRenderState, Unit> {
        return UseCaseFactory.execute {
            registerDeviceUseCase.registerDevice(token)
        }
    }

    /**
     * A Failure here is only logged, so the message is neither shown nor rendered by the fallback.
     */
    private fun handleBrazeRemoteMessage(remoteMessage: RemoteMessage) {
        val result = brazeHandleRemoteMessageUseCase.mapRemoteMessage(remoteMessage).toResult2()
        when (result) {
            is Result2.Success -> {
                val displayedBrazePushNotification = result.value

                // The mapper's Success value is a Boolean: true means Braze already displayed a
                // notification, and false sends the message to the app's own renderer.
                if (displayedBrazePushNotification) {
                    Logger2.debug("This Remote Message originated from Braze and a push notification was displayed.")
                } else {
                    renderNotification(remoteMessage = remoteMessage)
                }
            }
            is Result2.Failure -> {
                Logger2.error("This case should not happen")
            }
        }
    }

    /**
     * Rendering takes two steps: the router picks a handler from the message's data map, and that
     * handler renders the message. A routing Failure is returned unchanged, so handleMessage is
     * never called in that case.
     */
    private fun renderNotification(remoteMessage: RemoteMessage): Result2<Unit, Unit> {
        val result = notificationRendererFactory.routeNotification(remoteMessage.data).toResult2()
        return when (result) {
            is Result2.Success -> result.value.handleMessage(remoteMessage).toResult2()
            is Result2.Failure -> result
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (isBrazeEnabled) {
            handleBrazeRemoteMessage(remoteMessage = remoteMessage)
        } else {
            renderNotification(remoteMessage = remoteMessage)
        }
    }

    /**
     * The session check short-circuits: registerDevice runs only on Success, and a failed check's
     * error flows into the same Failure branch as a registration error.
     */
    override fun onNewToken(token: String) {
        UseCaseFactory.launch {
            // The device is only registered when the login check succeeds
            val result = when (val loggedIn = imLoggedIn()) {
                is Result2.Success -> registerDevice(token)
                is Result2.Failure -> loggedIn
            }
            when (result) {
                is Result2.Success -> {
                    doNothing()
                }
                is Result2.Failure -> {
                    // Errors of type Badge.Count are dropped without logging; any other error is
                    // logged with its value, whether it came from the session check or from
                    // registration.
                    when (val error = result.error) {
                        is Badge.Count -> { doNothing() }
                        else -> { Logger2.error("Error updating device's push notifications token: $error") }
                    }
                }
            }
        }
    }
}
