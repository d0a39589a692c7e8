/*
 * Copies the five fields of a CountryCode one-to-one into a new Country, with no conversion.
 */
package app.mapping4

import country.Country
import country.code.CountryCode

fun CountryCode.toDocumentModel(): Country {
    return Country(
        key = this.key,
        name = this.name,
        flag = this.flag,
        phoneCode = this.phoneCode,
        countryCodeISO3166 = this.countryCodeISO3166
    )
}
