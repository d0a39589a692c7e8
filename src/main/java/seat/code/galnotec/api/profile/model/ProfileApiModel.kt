package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.HasOne as f_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * status and cardStatus fall back to DEFAULT and are never null; statusReason defaults to UNKNOWN
 * but may still be null, so callers handle both.
 */
@g_2(type = "profiles")
data class ProfileApiModel(
    @field:e_2(name = "name") val name: String? = null,
    @field:e_2(name = "surname") val surname: String? = null,
    @field:e_2(name = "birthDate") val birthDate: String? = null,
    @field:e_2(name = "address") val address: ProfilesAddressApiModel? = null,
    @field:e_2(name = "status") val status: ProfileStatusApiModel = ProfileStatusApiModel.DEFAULT,
    @field:e_2(name = "cardStatusExtended") val cardStatus: CardStatusApiModel = CardStatusApiModel.DEFAULT,
    @field:e_2(name = "statusReason") val statusReason: StatusReasonApiModel? = StatusReasonApiModel.UNKNOWN,
    @field:e_2(name = "documents") val documents: moe.banana.jsonapi2.HasMany<ProfileDocumentApiModel>? = null,
    @field:e_2(name = "user") val user: f_2<UserApiModel>? = null
) : p_2() {
    /**
     * Null when user is null or h() returns null.
     */
    fun getUserId(): String? = user?.get()?.id
}
