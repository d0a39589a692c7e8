/*
 * Builds booking-estimates deep links from station, vehicle group and model values, optionally
 * followed by destination, reason and visitedPartner. Both values bind their arguments in an outer
 * lambda and return a lambda that, when run on a scheme string, builds the request with
 * FLAG_ACTIVITY_CLEAR_TASK set.
 */
package app.deeplink

import android.content.Intent
import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

/**
 * Arguments are stationId, vehicleGroupId and modelName, in that order. All are Strings, so a swap
 * still compiles. Only CLEAR_TASK is set, unlike galnotec.
 */
val bookingEstimates: (String, String, String) -> (String.() -> DeepLinkRequest) =
    { stationId, vehicleGroupId, modelName ->
        {
            // Vehicle group and model go under the prefixed keys bookingEstimatesVehicleGroupId
            // and bookingEstimatesModelName, while stationId keeps its plain key.
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(this)
                    .setAuthority("booking-estimates")
                    .addParam("stationId", stationId)
                    .addParam("bookingEstimatesVehicleGroupId", vehicleGroupId)
                    .addParam("bookingEstimatesModelName", modelName)
                    .build(),
                packageName = requireConfiguration().packageName,
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    }

/**
 * Takes six Strings in the order stationId, vehicleGroupId, modelName, destination, reason,
 * visitedPartner. The last three are appended after the same three parameters that
 * bookingEstimates sends.
 */
val bookingEstimatesDestination:
        (String, String, String, String, String, String) -> (String.() -> DeepLinkRequest) =
    { stationId, vehicleGroupId, modelName, destination, reason, visitedPartner ->
        {
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(this)
                    .setAuthority("booking-estimates")
                    .addParam("stationId", stationId)
                    .addParam("bookingEstimatesVehicleGroupId", vehicleGroupId)
                    .addParam("bookingEstimatesModelName", modelName)
                    .addParam("destination", destination)
                    .addParam("reason", reason)
                    .addParam("visitedPartner", visitedPartner)
                    .build(),
                packageName = requireConfiguration().packageName,
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    }
