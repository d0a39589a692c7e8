package app.api.mapping

import app.profile3.Profile as Profile2
import seat.code.galnotec.api.profile.model.CreateProfileApiModel
import seat.code.galnotec.api.profile.model.ProfilesAddressApiModel

/**
 * Extension function to map the local Profile to the profileApi type
 * @return The converted mapping object
 */
internal fun Profile2.toCreateProfileApiModel() = CreateProfileApiModel(
    name = name,
    surname = surname,
    birthDate = birthDate,
    address = toProfilesAddressApiModel(this),
)

//region Private Functions
/**
 * Converts the local address to the profileApi-owned type
 * @param profile The local profile whose address is converted
 * @return The converted address object
 */
private fun toProfilesAddressApiModel(profile: Profile2): ProfilesAddressApiModel = ProfilesAddressApiModel(
    street = profile.streetName,
    flat = profile.floor,
    postalCode = profile.postalCode,
    city = profile.city,
)
//endregion
