/*
 * Moshi model for an address object whose snake_case JSON keys map to camelCase properties; every
 * field is nullable and defaults to null.
 */
package seat.code.galnotec.api.user.model

import com.squareup.moshi.Json

data class SSOUserAddressApiModel(
        @Json(name = "country")
        val country: String? = null,
        @Json(name = "locality")
        val locality: String? = null,
        @Json(name = "postal_code")
        val postalCode: String? = null,
        @Json(name = "region")
        val region: String? = null,
        @Json(name = "street_address")
        val streetAddress: String? = null
)
