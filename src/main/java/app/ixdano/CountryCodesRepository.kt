/*
 * Declares suspending lookups of the default country code and the full list, failing with
 * CountryCodeVariant.
 */
package app.ixdano

import arrow.core.Either
import country.code.CountryCode
import country.code.CountryCodeVariant

interface CountryCodesRepository {
    suspend fun getDefaultCountryCode(): Either<CountryCodeVariant, CountryCode>
    suspend fun getCountryCodes(): Either<CountryCodeVariant, List<CountryCode>>
}
