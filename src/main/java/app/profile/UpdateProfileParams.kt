/*
 * Holds the fields for a profile update, each optional and defaulting to null; the address is
 * split into street, floor, postal code and city.
 */
package app.profile

data class UpdateProfileParams(
    val name: String? = null,
    val surname: String? = null,
    val birthdate: String? = null,
    val street: String? = null,
    val floor: String? = null,
    val postalCode: String? = null,
    val city: String? = null
)
