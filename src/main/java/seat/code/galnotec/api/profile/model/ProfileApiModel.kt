/*
 * Maps a JSON:API profiles resource holding personal data, the profile's status, its card status
 * and a status reason. It also holds links to its documents and its owning user. When built
 * without them, the status fields fall back to DEFAULT or UNKNOWN.
 */
package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "profiles")
data class ProfileApiModel(
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "surname") val surname: String? = null,
    @field:Json(name = "birthDate") val birthDate: String? = null,
    @field:Json(name = "address") val address: ProfilesAddressApiModel? = null,
    @field:Json(name = "status") val status: ProfileStatusApiModel = ProfileStatusApiModel.DEFAULT,
    @field:Json(name = "cardStatusExtended") val cardStatus: CardStatusApiModel = CardStatusApiModel.DEFAULT,
    @field:Json(name = "statusReason") val statusReason: StatusReasonApiModel? = StatusReasonApiModel.UNKNOWN,
    @field:Json(name = "documents") val documents: moe.banana.jsonapi2.HasMany<ProfileDocumentApiModel>? = null,
    @field:Json(name = "user") val user: HasOne<UserApiModel>? = null
) : Resource() {
    /**
     * Returns the id held by the user relationship, or null when the relationship or its linkage
     * is missing.
     */
    fun getUserId(): String? = user?.get()?.id
}
