/*
 * Adapts Braze to the PushMessageHandler contract: incoming Firebase messages go to Braze's
 * handler, and the user stored in preferences is set in Braze when it differs. Both methods return
 * Right, with failures turned into false.
 */
package push.braze

import arrow.core.Either
import arrow.core.handleErrorWith
import arrow.core.right
import preferences.PreferencesLocalDataSource
import android.content.Context
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

internal class BrazePushHandler(
    private val context: Context,
    private val braze: Braze,
    private val preferencesLocalDataSource: PreferencesLocalDataSource,
) : PushMessageHandler {

    private fun changeUser(userId: String) {
        braze.changeUser(userId)
    }

    private fun getCurrentUserId(): String? = braze.currentUser?.userId

    override fun handleRemoteMessage(remoteMessage: RemoteMessage): Either<Nothing, Boolean> {
        // The returned flag tells whether Braze handled the message.
        val handled = BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
            context = context,
            remoteMessage = remoteMessage,
        )
        return handled.right()
    }

    // Returns true when the stored user differed from Braze's current user and was switched.
    override fun syncUser(): Either<Nothing, Boolean> = preferencesLocalDataSource.getUserId().map { userId ->
        val isChanged = userId != getCurrentUserId()
        // A null current Braze user also counts as different, so stored "u1" against null switches
        // Braze to u1 and gives true; a failed preferences read gives false.
        if (isChanged) {
            changeUser(userId = userId)
            true
        } else {
            false
        }
    }.handleErrorWith { false.right() }
}
