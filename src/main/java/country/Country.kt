/*
 * Holds one country's key, name, optional flag, phone code and country code.
 */
package country

data class Country(
    val key: String,
    val name: String,
    val flag: String?,
    val phoneCode: String,
    val countryCodeISO3166: String
)
