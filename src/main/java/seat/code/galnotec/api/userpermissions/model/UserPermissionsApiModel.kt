/*
 * Models a JSON:API resource of type user-permission, with Moshi field names for each property:
 * the resource holds an optional service, and each of that service's permissions pairs a
 * permission name with a list of missing requirements. Because every constructor parameter has a
 * default, each class can be built with no arguments, giving null, empty strings, empty lists or
 * UNKNOWN.
 */
package seat.code.galnotec.api.userpermissions.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "user-permission")
data class UserPermissionsApiModel(
    @field:Json(name = "service")
    val service: Service? = null,
) : Resource() {

    /**
     * UNKNOWN is the default value of UserPermission.name.
     */
    enum class PermissionName { USAGE, UNKNOWN }
    enum class MissingRequirement {
        DRIVING_LICENSE_PENDING_VERIFICATION,
        ID_CARD_PENDING_VERIFICATION,
        MINIMUM_CREDITS_NOT_MET,
        MISSING_DRIVING_LICENSE,
        MISSING_ID_CARD,
        MISSING_PAYMENT_METHOD,
        MISSING_SELF_PORTRAIT,
        MISSING_SIGNED_LETTER,
        NO_ACTIVE_PASS,
        NO_ACTIVE_SUBSCRIPTION,
        LICENSE_DOES_NOT_ALLOW_VEHICLE_TYPE,
        SELF_PORTRAIT_PENDING_VERIFICATION,
        SIGNED_LETTER_PENDING_VERIFICATION,
        PROFILE_BLOCKED,
        PROFILE_INCOMPLETE,
        PROFILE_PENDING_VERIFICATION,
        PROFILE_REJECTED,
        UNKNOWN
    }

    data class Service(
        @field:Json(name = "id")
        val id: String = "",
        @field:Json(name = "permissions")
        val permissions: List<UserPermission> = emptyList()
    )

    /**
     * When built without arguments, name is UNKNOWN and missingRequirements is an empty list.
     */
    data class UserPermission(
        @field:Json(name = "name")
        val name: PermissionName = PermissionName.UNKNOWN,
        @field:Json(name = "missingRequirements")
        val missingRequirements: List<MissingRequirement> = emptyList()
    )
}
