package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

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
