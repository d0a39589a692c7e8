/*
 * Binds the country-code presenter and the country-selection view model as providers, so each
 * lookup builds a new instance from use cases resolved in the container.
 */
package app.di9

import countrycode.CountryCodesPresenter
import app.country.viewmodel.SelectCountryViewModel
import app.usecase3.ItemUseCase
import app.usecase3.ListUseCase
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance

object CountryCodeDi {
    val countryCodeModule = DI.Module(name = "countryCodeModule") {
        bindProvider<CountryCodesPresenter> {
            val countries = instance<ListUseCase>()
            val country = instance<ItemUseCase>()
            // The list use case supplies the codes and the item use case the default one.
            CountryCodesPresenter(getCountryCodesUseCase = countries, getDefaultCountryCodeUseCase = country)
        }
        bindProvider<SelectCountryViewModel> {
            val countries = instance<ListUseCase>()

            SelectCountryViewModel(countries)
        }
    }
}
