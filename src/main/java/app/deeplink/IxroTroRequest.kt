/*
 * Builds a station-agenda deep link carrying the held station id, with FLAG_ACTIVITY_CLEAR_TASK
 * set and the configured package name.
 */
package app.deeplink

import android.content.Intent
import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal class IxroTroRequest(
    private val stationId: String,
) : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("station-agenda")
            .addParam("stationId", stationId)
            .build()
        // Unlike the sign-in requests, no requisites are attached, so nothing is resolved from
        // Kodein here.
        return DeepLinkRequest(uri, flags = Intent.FLAG_ACTIVITY_CLEAR_TASK, packageName = requireConfiguration().packageName)
    }
}
