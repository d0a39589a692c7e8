package datasource

import arrow.core.Either
import country.code.CountryCode
import country.code.CountryCodeVariant

/**
 * The countries that a phone number can belong to, with their calling codes.
 */
interface CountryCodesDataSource {
    suspend fun getDefaultCountryCode(): Either<CountryCodeVariant, CountryCode>
    suspend fun getCountryCodes(): Either<CountryCodeVariant, List<CountryCode>>
}
