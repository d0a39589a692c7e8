package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every field is nullable and defaults to null, so a partially filled profile can be built.
 */
@g_2(type = "profiles")
data class CreateProfileApiModel(
    @field:e_2(name = "name") val name: String? = null,
    @field:e_2(name = "surname") val surname: String? = null,
    @field:e_2(name = "birthDate") val birthDate: String? = null,
    @field:e_2(name = "address") val address: ProfilesAddressApiModel? = null
) : p_2()
