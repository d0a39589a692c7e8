package app.country2

import app.state.MviAction
import country.Country

/** What the country picker's view takes from its list. */
sealed class SelectCountryEvent {
    data class CountrySelected(val country: Country) : SelectCountryEvent()
}

/** What the country picker hands back once, to the screen that shows it. */
sealed class SelectCountrySingleEvent : MviAction {
    data class CountrySelected(val country: Country) : SelectCountrySingleEvent()
}
