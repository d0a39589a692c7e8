/*
 * Each read of messages syncs the push user through PushMessageHandler when the Braze flag is on,
 * and otherwise returns Right(false).
 */
package notifications

import arrow.core.right
import app.config.requireFeatures
import push.braze.PushMessageHandler

class NotificationGate(
    private val repository: PushMessageHandler,
    private val isBrazeEnabled: Boolean = requireFeatures().isBrazeEnabled()
) {

    val messages get() = when {
        isBrazeEnabled -> repository.syncUser()
        else -> false.right()
    }

}
