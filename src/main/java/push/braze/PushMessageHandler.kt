/*
 * Push handling contract; the Nothing left type means both results are always Right.
 */
package push.braze

import arrow.core.Either
import com.google.firebase.messaging.RemoteMessage

interface PushMessageHandler {
    fun handleRemoteMessage(remoteMessage: RemoteMessage): Either<Nothing, Boolean>

    fun syncUser(): Either<Nothing, Boolean>
}
