/*
 * Holds a station id and vehicle type and, given a scheme, builds a booking-preferences deep link
 * that carries both as parameters and attaches a SignInRequisite and the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di as appDi
import app.mobility.VehicleType
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

internal class DalraTecRequest(
    private val stationId: String,
    private val stationType: VehicleType,
) : (String) -> DeepLinkRequest { 
    
    override fun invoke(scheme: String): DeepLinkRequest {
        val signInRequisite: SignInRequisite by appDi.instance()
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("booking-preferences")
            .addParam("stationId", stationId)
            .addParam("stationType", stationType.name)
            .build()
        return DeepLinkRequest(uri, requisites = listOf(signInRequisite), packageName = requireConfiguration().packageName)
    }
}
