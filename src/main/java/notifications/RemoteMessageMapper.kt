/*
 * Hands each Firebase RemoteMessage to PushMessageHandler.handleRemoteMessage and returns its
 * result unchanged.
 */
package notifications

import com.google.firebase.messaging.RemoteMessage
import push.braze.PushMessageHandler

class RemoteMessageMapper(
    private val repository: PushMessageHandler
) {

    fun mapRemoteMessage(remoteMessage: RemoteMessage) =
        repository.handleRemoteMessage(remoteMessage)
}
