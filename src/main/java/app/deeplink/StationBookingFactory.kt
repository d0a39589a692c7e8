/*
 * Curried factory for a station booking deep link with a reservation window: the outer lambda
 * captures the booking fields and returns a lambda that, given a scheme, builds a "create-booking"
 * request. Unlike the partner and station onboarding requests, it requires sign-in alone and
 * checks no feature flag.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di
import app.mobility.StationType
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

val stationBookingFactory = { stationId: String, destination: String, reason: String, visitedPartner: String, stationType: StationType, reservationStart: Long, reservationEnd: Long, physicalKeysRequested: Boolean ->
    { scheme: String ->
        val signInRequisite by di.instance<SignInRequisite>()

        // Reservation bounds are sent as decimal strings of the Long values, so 42 becomes "42";
        // the boolean becomes "true" or "false".
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("create-booking")
            .addParam(key = "stationId", value = stationId)
            .addParam(key = "stationType", value = stationType.name)
            .addParam(key = "destination", value = destination)
            .addParam(key = "reason", value = reason)
            .addParam(key = "visitedPartner", value = visitedPartner)
            .addParam(key = "reservationStart", value = reservationStart.toString())
            .addParam(key = "reservationEnd", value = reservationEnd.toString())
            .addParam(key = "physicalKeysRequested", value = physicalKeysRequested.toString())
            .build()

        DeepLinkRequest(
            uri = uri,
            requisites = listOf(signInRequisite),
            packageName = requireConfiguration().packageName,
        )
    }
}
