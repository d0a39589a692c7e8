/*
 * Curried factory for a vehicle booking deep link: the outer lambda fixes the vehicle id and type,
 * and the returned lambda builds a "create-booking" URI with those two parameters for a given
 * scheme.
 */
package app.deeplink

import app.config.requireConfiguration
import app.config.requireFeatures
import app.di21.di
import app.mobility.VehicleType
import app.requisite.OnboardingRequisiteWithoutVehicleInfo
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

val vehicleBookingFactory = { vehicleId: String, vehicleType: VehicleType ->
    { scheme: String ->
        val signInRequisite by di.instance<SignInRequisite>()

        val onboardingRequisite by di.instance<OnboardingRequisiteWithoutVehicleInfo>()

        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("create-booking")
            .addParam(key = "vehicleId", value = vehicleId)
            .addParam(key = "vehicleType", value = vehicleType.name)
            .build()

        // Unlike the station requests, the requisite kept when multi-step is off is sign-in rather
        // than onboarding.
        DeepLinkRequest(
            uri = uri,
            requisites = if (requireFeatures().isMultiStepEnabled())
                listOf(signInRequisite, onboardingRequisite) else listOf(signInRequisite),
            packageName = requireConfiguration().packageName,
        )
    }
}
