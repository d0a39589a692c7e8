/*
 * Serves country codes by running each data source call on the IO dispatcher and returning its
 * Either unchanged.
 */
package app.ixdano

import arrow.core.Either
import country.code.CountryCode
import country.code.CountryCodeVariant
import datasource.CountryCodesDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher is injectable, defaulting to Dispatchers.IO, so callers or tests can choose where
 * the data source runs.
 */
class CountryCodesRepositoryImpl(
    private val dataSource: CountryCodesDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CountryCodesRepository {

    override suspend fun getDefaultCountryCode(): Either<CountryCodeVariant, CountryCode> =
        withContext(ioDispatcher) { dataSource.getDefaultCountryCode() }

    override suspend fun getCountryCodes(): Either<CountryCodeVariant, List<CountryCode>> =
        withContext(ioDispatcher) { dataSource.getCountryCodes() }
}
