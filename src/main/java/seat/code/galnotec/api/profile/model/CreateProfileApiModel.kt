/*
 * Carries the optional name, surname, birth date and address sent as a profiles resource when
 * creating a profile, with every field null by default.
 */
package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "profiles")
data class CreateProfileApiModel(
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "surname") val surname: String? = null,
    @field:Json(name = "birthDate") val birthDate: String? = null,
    @field:Json(name = "address") val address: ProfilesAddressApiModel? = null
) : Resource()
