/*
 * Converts update parameters into the API update model, passing name, surname and birthdate as
 * given and grouping the address fields into a nested object.
 */
package profile.mapping

import app.profile.UpdateProfileParams
import seat.code.galnotec.api.profile.model.ProfilesAddressApiModel
import seat.code.galnotec.api.profile.model.UpdateProfileApiModel

// No address is sent when none of its fields is set.
private fun UpdateProfileParams.toProfilesAddress(): ProfilesAddressApiModel? = ProfilesAddressApiModel(street, floor, postalCode, city).takeUnless {
    // An address with only some fields set is still sent.
    listOfNotNull(street, floor, postalCode, city).isEmpty()
}

fun UpdateProfileParams.toUpdateProfile(): UpdateProfileApiModel {
    return UpdateProfileApiModel(name, surname, birthdate, toProfilesAddress())
}
