/*
 * Holds one country's name, phone code, ISO 3166 code and optional flag as an immutable value.
 */
package country.code

data class CountryCode(
    val key: String,
    val name: String,
    val phoneCode: String,
    val countryCodeISO3166: String,
    val flag: String?,
)
