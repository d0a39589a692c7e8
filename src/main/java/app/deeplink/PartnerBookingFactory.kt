/*
 * Curried factory for a booking deep link: the outer lambda fixes the station, trip and key
 * details, and the lambda it returns takes a scheme and builds a "create-booking" request. Each
 * call with a scheme obtains the requisites from di, builds a fresh URI, and reads the feature
 * flags and configuration at that moment. A change to the multi-step flag therefore affects later
 * scheme calls on an inner lambda that was built earlier.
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

val partnerBookingFactory = { stationId: String, destination: String, reason: String, visitedPartner: String, stationType: StationType, physicalKeysRequested: Boolean ->
    { scheme: String ->
        val signInRequisite by di.instance<SignInRequisite>()

        val onboardingRequisite by di.instance<OnboardingRequisiteWithoutVehicleInfo>()

        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("create-booking")
            .addParam(key = "stationId", value = stationId)
            .addParam(key = "stationType", value = stationType.name)
            .addParam(key = "destination", value = destination)
            .addParam(key = "reason", value = reason)
            .addParam(key = "visitedPartner", value = visitedPartner)
            .addParam(key = "physicalKeysRequested", value = physicalKeysRequested.toString())
            .build()

        // With multi-step on, sign-in is listed before onboarding; with it off, only onboarding is
        // required.
        DeepLinkRequest(
            uri = uri,
            requisites = if (requireFeatures().isMultiStepEnabled())
            listOf(signInRequisite, onboardingRequisite) else listOf(onboardingRequisite),
            packageName = requireConfiguration().packageName,
        )
    }
}
