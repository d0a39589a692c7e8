/*
 * Holds the country picker's state and filters its country list by search text.
 */
package app.country2

import app.state.UiState
import country.Country
import app.ui.util.normalizeText

data class SelectCountryUiState(
    val isLoading: Boolean,
    val countries: List<Country>,
    val defaultCountry: Country?
) : UiState {

    /**
     * The name and the query both go through normalizeText before the substring test, so matching
     * follows whatever that normalization folds together.
     */
    fun filterCountries(searchText: String) = countries.filter {
        it.name.normalizeText().contains(searchText.normalizeText())
    }

    companion object {
        /**
         * Initial state: still loading, with no countries and no default.
         */
        val empty =
            SelectCountryUiState(
                isLoading = true,
                countries = emptyList(),
                defaultCountry = null
            )
    }
}
