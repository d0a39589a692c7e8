package seat.code.galnotec.api.profile.model

import Gc.e_2

import kg.g_2
import kg.p_2

/**
 * Same fields as CreateProfileApiModel; each defaults to null and may be left out.
 */
@g_2(type = "profiles")
data class UpdateProfileApiModel(
    @field:e_2(name = "name") val name: String? = null,
    @field:e_2(name = "surname") val surname: String? = null,
    @field:e_2(name = "birthDate") val birthDate: String? = null,
    @field:e_2(name = "address") val address: ProfilesAddressApiModel? = null
) : p_2()
