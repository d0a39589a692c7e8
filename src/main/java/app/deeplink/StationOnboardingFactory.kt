/*
 * Curried factory for a station booking deep link that carries only the station and its
 * reservation window, without destination, reason, partner or key parameters. The returned scheme
 * lambda builds the "create-booking" URI and picks the requisites from the multi-step flag at call
 * time.
 */
package app.deeplink

import app.config.requireConfiguration
import app.config.requireFeatures
import app.di21.di
import app.mobility.StationType
import app.requisite.OnboardingRequisiteWithoutVehicleInfo
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

val stationOnboardingFactory = { stationId: String, stationType: StationType, reservationStart: Long, reservationEnd: Long ->
    { scheme: String ->
        val signInRequisite by di.instance<SignInRequisite>()

        val onboardingRequisite by di.instance<OnboardingRequisiteWithoutVehicleInfo>()

        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("create-booking")
            .addParam(key = "stationId", value = stationId)
            .addParam(key = "stationType", value = stationType.name)
            .addParam(key = "reservationStart", value = reservationStart.toString())
            .addParam(key = "reservationEnd", value = reservationEnd.toString())
            .build()

        // Sign-in then onboarding when multi-step is on, onboarding alone otherwise, the same
        // choice the partner booking request makes.
        DeepLinkRequest(
            uri = uri,
            requisites = if (requireFeatures().isMultiStepEnabled())
                listOf(signInRequisite, onboardingRequisite) else listOf(onboardingRequisite),
            packageName = requireConfiguration().packageName,
        )
    }
}
