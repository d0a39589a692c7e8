/*
 * Postal address nested inside profile attributes as a plain JSON object rather than a JSON:API
 * resource, with every part optional.
 */
package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json

data class ProfilesAddressApiModel(
    @field:Json(name = "street") val street: String? = null,
    @field:Json(name = "flat") val flat: String? = null,
    @field:Json(name = "postalCode") val postalCode: String? = null,
    @field:Json(name = "city") val city: String? = null,
)
