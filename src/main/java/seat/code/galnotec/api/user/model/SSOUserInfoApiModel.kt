/*
 * Moshi model for a user-info payload; each JSON key maps by name to a property.
 */
package seat.code.galnotec.api.user.model

import com.squareup.moshi.Json

/**
 * Only address lacks a default, so it must always be supplied; email defaults to an empty string
 * rather than null.
 */
data class SSOUserInfoApiModel(
        @Json(name = "email")
        val email: String = "",
        @Json(name = "birthdate")
        val birthdate: String? = null,
        @Json(name = "family_name")
        val familyName: String? = null,
        @Json(name = "given_name")
        val givenName: String? = null,
        @Json(name = "locale")
        val locale: String? = null,
        @Json(name = "phone_number")
        val phoneNumber: String? = null,
        @Json(name = "address")
        val address: SSOUserAddressApiModel,
        @Json(name = "sub")
        val sub: String? = null
)
