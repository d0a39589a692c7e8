/*
 * Builds a create-booking deep link that is curried on station, destination station and passenger
 * count, plus three optional values, before the scheme. It always requires sign-in. The passenger
 * count is always sent, while the optional values are added only when they are usable.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

object CreateBookingRoutes {
    val route: (String, String, Int, Long?, List<String>?, Int?) -> (String) -> DeepLinkRequest =
        { stationId, destinationStationId, passengers, reservationStart, passes, adaptedSpaces ->
            { scheme ->
                val signInRequisite: SignInRequisite by di.instance()

                val uriBuilder = DeepLinkUri.Builder()
                    .setScheme(scheme)
                    .setAuthority("create-booking")
                    .addParam("stationId", stationId)
                    .addParam("destinationStationId", destinationStationId)
                    .addParam("passengers", passengers.toString())

                // A null or empty passes list sends no passesIds key. Otherwise joinToString uses
                // its default separator, so ["a", "b"] becomes "a, b" with a comma and a space.
                if (passes?.isNotEmpty() == true) {
                    uriBuilder.addParam(
                        "passesIds",
                        passes.joinToString(),
                    )
                }

                if (reservationStart != null) {
                    uriBuilder.addParam("reservationStart", reservationStart.toString())
                }

                // Only null leaves this value out; an adaptedSpaces of 0 is still sent as "0", and
                // the same holds for reservationStart.
                if (adaptedSpaces != null) {
                    uriBuilder.addParam("adaptedSpaces", adaptedSpaces.toString())
                }

                DeepLinkRequest(
                    uri = uriBuilder.build(),
                    requisites = listOf(signInRequisite),
                    packageName = requireConfiguration().appId,
                )
            }
        }
}
