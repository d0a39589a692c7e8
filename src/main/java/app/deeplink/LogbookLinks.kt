/*
 * Builds logbook deep links in two forms: one scoped to a station and a vehicle, and one scoped
 * only to a station. Both are curried, fixing the identifiers first and taking the scheme last.
 * Both attach a sign-in requisite resolved from the Kodein container.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

/**
 * Adds the stationId, vehicleGroupId and vehicleModel params to the logbook authority in that
 * order, so ("s1", "g2", "m3") yields all three values.
 */
internal val logbookVehicleFactory: (String, String, String) -> (String) -> DeepLinkRequest =
    { stationId, vehicleGroupId, vehicleModel ->
        { scheme ->
            val signInRequisite: SignInRequisite by di.instance()
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme = scheme)
                    .setAuthority("logbook")
                    .addParam("stationId", stationId)
                    .addParam("vehicleGroupId", vehicleGroupId)
                    .addParam("vehicleModel", vehicleModel)
                    .build(),
                requisites = listOf(signInRequisite),
                packageName = requireConfiguration().getShareActionPackageName(),
            )
        }
    }

/**
 * Uses the same logbook authority with only the stationId param, so the two forms differ only by
 * which params are present.
 */
internal val logbookStationFactory: (String) -> (String) -> DeepLinkRequest =
    { stationId ->
        { scheme ->
            val signInRequisite: SignInRequisite by di.instance()
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme = scheme)
                    .setAuthority("logbook")
                    .addParam("stationId", stationId)
                    .build(),
                requisites = listOf(signInRequisite),
                packageName = requireConfiguration().getShareActionPackageName(),
            )
        }
    }
