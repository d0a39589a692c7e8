/*
 * Builds a two-step deep-link factory for the create-booking screen. The first call fixes the
 * station, vehicle group, vehicle type, reservation times, deposit flag and three optional
 * strings. The second call supplies the URI scheme and returns the DeepLinkRequest. Feature flags
 * and configuration are read each time that inner function runs, not when the route is defined.
 * Every request carries the onboarding requisite, and it also carries sign-in when the features
 * require it.
 */
package app.deeplink

import app.config.requireConfiguration
import app.config.requireFeatures
import app.di21.di
import app.mobility.VehicleType2
import app.requisite.OnboardingRequisiteWithoutVehicleInfo
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

object BookingRoutes {
    val route: (
        String,
        String,
        VehicleType2,
        Long,
        Long,
        Boolean,
        String?,
        String?,
        String?,
    ) -> (String) -> DeepLinkRequest =
        { stationId, vehicleGroupId, stationType, reservationStart, reservationEnd,
          hasDeposit, destination, reason, visitedPartner ->
            { scheme ->
                val onboardingRequisite: OnboardingRequisiteWithoutVehicleInfo by di.instance()

                val signInRequisite: SignInRequisite by di.instance()

                // Numbers and the flag are written with toString, so a reservationStart of 90000
                // is sent as "90000" and hasDeposit is sent as "true" or "false".
                val uriBuilder = DeepLinkUri.Builder()
                    .setScheme(scheme)
                    .setAuthority("create-booking")
                    .addParam("stationId", stationId)
                    .addParam("vehicleGroupId", vehicleGroupId)
                    .addParam("stationType", stationType.name)
                    .addParam("reservationStart", reservationStart.toString())
                    .addParam("reservationEnd", reservationEnd.toString())
                    .addParam("hasDeposit", hasDeposit.toString())

                // Each optional value is added only when it is non-null, so a null destination
                // leaves no destination key in the URI at all.
                if (destination != null)
                    uriBuilder.addParam("destination", destination)

                if (reason != null)
                    uriBuilder.addParam("reason", reason)

                if (visitedPartner != null)
                    uriBuilder.addParam("visitedPartner", visitedPartner)

                DeepLinkRequest(
                    uri = uriBuilder.build(),
                    requisites = if (requireFeatures().isSignInRequired) {
                        // Sign-in is listed before onboarding; this list order is the order the
                        // request receives them in.
                        listOf(signInRequisite, onboardingRequisite)
                    } else {
                        listOf(onboardingRequisite)
                    },
                    packageName = requireConfiguration().appId,
                )
            }
        }
}
