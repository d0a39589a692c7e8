package seat.code.galnotec.api.user.model

import com.squareup.moshi.Json as e_2

/**
 * Every field is nullable and defaults to null, so any subset of address keys fits.
 */
data class SSOUserAddressApiModel(
        @e_2(name = "country")
        val country: String? = null,
        @e_2(name = "locality")
        val locality: String? = null,
        @e_2(name = "postal_code")
        val postalCode: String? = null,
        @e_2(name = "region")
        val region: String? = null,
        @e_2(name = "street_address")
        val streetAddress: String? = null
)
