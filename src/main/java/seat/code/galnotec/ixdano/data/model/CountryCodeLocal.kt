/*
 * Holds one country's dialing code, ISO 3166 code, optional flag and mutable key.
 */
package seat.code.galnotec.ixdano.data.model

data class CountryCodeLocal(
    var key: String,
    val phoneCode: String,
    val countryCodeISO3166: String,
    val flag: String?,
)
