/*
 * Holds optional personal and address fields for a user profile.
 */
package app.profile3

data class Profile(
    val name: String?,
    val surname: String?,
    val birthDate: String?,
    val streetName: String?,
    val floor: String?,
    val postalCode: String?,
    val city: String?
) {
    /**
     * Lists all seven fields in declaration order, printing nulls as null.
     */
    override fun toString() =
        "Profile(name=$name, surname=$surname, birthDate=$birthDate, streetName=$streetName, floor=$floor, postalCode=$postalCode, city=$city)"
}
