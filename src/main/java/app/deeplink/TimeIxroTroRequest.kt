/*
 * Holds a minimum and maximum date as Long values and, given a scheme, builds a
 * time-station-agenda deep link that carries both as decimal-string parameters.
 */
package app.deeplink

import android.content.Intent
import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal class TimeIxroTroRequest(
    private val ixroTroMinDate: Long,
    private val ixroTroMaxDate: Long,
) : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("time-station-agenda")
            .addParam("ixroTroMinDate", ixroTroMinDate.toString())
            .addParam("ixroTroMaxDate", ixroTroMaxDate.toString())
            .build()
        // Clears the task like IxroTroRequest and attaches no requisites.
        return DeepLinkRequest(uri, flags = Intent.FLAG_ACTIVITY_CLEAR_TASK, packageName = requireConfiguration().packageName)
    }
}
