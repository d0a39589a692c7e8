/*
 * Body sent when updating a profile: a profiles resource with the same optional fields as
 * CreateProfileApiModel, each null by default.
 */
package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "profiles")
data class UpdateProfileApiModel(
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "surname") val surname: String? = null,
    @field:Json(name = "birthDate") val birthDate: String? = null,
    @field:Json(name = "address") val address: ProfilesAddressApiModel? = null
) : Resource()
