// Stand-in for the Braze Android SDK (com.braze, not served by a registry): push messages. With no
// Braze service behind it, no message is one of Braze's, so none is handled here.
package com.braze.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object BrazeFirebaseMessagingService {
    @JvmStatic
    fun handleBrazeRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean = false
}
