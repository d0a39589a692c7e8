/*
 * Called on a scheme string, this builds a parameterless galnotec link whose flags combine
 * NEW_TASK and CLEAR_TASK, asking for the activity to start in a cleared task.
 */
package app.deeplink

import android.content.Intent
import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val galnotec: String.() -> DeepLinkRequest = {
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(this)
            .setAuthority("galnotec")
            .build(),
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
        packageName = requireConfiguration().packageName,
    )
}
