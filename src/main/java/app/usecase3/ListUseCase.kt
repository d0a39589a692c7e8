/*
 * Called as a suspend function; returns the repository's country code list wrapped as a Result2 by
 * toResult2.
 */
package app.usecase3

import result.Result2
import app.ixdano.CountryCodesRepository
import country.code.CountryCode
import country.code.CountryCodeVariant
import result.toResult2

class ListUseCase(private val repository: CountryCodesRepository) {
    suspend operator fun invoke(): Result2<CountryCodeVariant, List<CountryCode>> {
        return repository.getCountryCodes().toResult2()
    }
}
