package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json as e_2

/**
 * Every part is optional; a null field means that part was not given.
 */
data class ProfilesAddressApiModel(
    @field:e_2(name = "street") val street: String? = null,
    @field:e_2(name = "flat") val flat: String? = null,
    @field:e_2(name = "postalCode") val postalCode: String? = null,
    @field:e_2(name = "city") val city: String? = null,
)
