/*
 * Curried factory whose scheme lambda builds the same "create-booking" vehicle URI as the vehicle
 * booking factory but requires sign-in alone, whatever the feature flags.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di
import app.mobility.VehicleType
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

// The second argument is not used for this request.
val vehicleSignInFactory = { vehicleId: String, _: String, vehicleType: VehicleType ->
    { scheme: String ->
        val signInRequisite by di.instance<SignInRequisite>()

        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("create-booking")
            .addParam(key = "vehicleId", value = vehicleId)
            .addParam(key = "vehicleType", value = vehicleType.name)
            .build()

        // The package name is read from configuration on each scheme call, not when the factory is
        // created.
        DeepLinkRequest(
            uri = uri,
            requisites = listOf(signInRequisite),
            packageName = requireConfiguration().packageName,
        )
    }
}
