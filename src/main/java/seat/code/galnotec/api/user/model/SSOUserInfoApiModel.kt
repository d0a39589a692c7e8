package seat.code.galnotec.api.user.model

import com.squareup.moshi.Json as e_2

/**
 * Only address lacks a default, so every instance needs one; email is non-null but has a default.
 */
data class SSOUserInfoApiModel(
        @e_2(name = "email")
        val email: String = "",
        @e_2(name = "birthdate")
        val birthdate: String? = null,
        @e_2(name = "family_name")
        val familyName: String? = null,
        @e_2(name = "given_name")
        val givenName: String? = null,
        @e_2(name = "locale")
        val locale: String? = null,
        @e_2(name = "phone_number")
        val phoneNumber: String? = null,
        @e_2(name = "address")
        val address: SSOUserAddressApiModel,
        @e_2(name = "sub")
        val sub: String? = null
)
