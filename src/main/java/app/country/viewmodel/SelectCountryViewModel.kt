/*
 * Exposes the country list for a country picker as a StateFlow and turns picker events into
 * one-off selection events. Collecting uiState subscribes to the base class's mutable state, and
 * that subscription starts a load through getCountryCodesUseCase. The load writes isLoading, the
 * mapped countries and the configured default country back through updateUiState. The base class
 * owns the shared state that handleEvent, initialize and uiState all read or write.
 */
package app.country.viewmodel

import app.config.requireConfiguration
import app.country2.SelectCountryEvent
import app.country2.SelectCountrySingleEvent
import app.country2.SelectCountryUiState
import logging.Logger as Logger2
import app.mapping4.toDocumentModel
import result.Result2
import app.state.BaseViewModel2 as BaseViewModel
import app.usecase3.ListUseCase
import androidx.lifecycle.viewModelScope
import country.Country
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SelectCountryViewModel(
    private val getCountryCodesUseCase: ListUseCase,
    private val defaultCountryCode: String = requireConfiguration().DEFAULT_COUNTRY,
    initialState: SelectCountryUiState = SelectCountryUiState.empty,
) : BaseViewModel<SelectCountryEvent, SelectCountryUiState, SelectCountrySingleEvent>(initialState) {

    // Loads the country codes when the state starts being collected
    val uiState: StateFlow<SelectCountryUiState> = getMutableState().onSubscription {
        // This runs every time stateIn starts collecting upstream, so a restart after the
        // WhileSubscribed timeout fetches the codes again.
        initialize()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = initialState,
    )

    override fun handleEvent(event: SelectCountryEvent) {
        viewModelScope.launch {
            when (event) {
                is SelectCountryEvent.CountrySelected -> dispatchCountrySelected(country = event.country)
            }
        }
    }

    private fun dispatchCountrySelected(country: Country) {
        // The selection is sent as a single event and is not stored in uiState.
        sendSingleEvent(liveEvent = SelectCountrySingleEvent.CountrySelected(country = country))
    }

    private suspend fun initialize() {
        // The work runs in its own viewModelScope coroutine, so initialize returns at once and the
        // subscription is not held up by the network call.
        viewModelScope.launch {
            updateUiState { copy(isLoading = true) }

            when (val response = getCountryCodesUseCase()) {
                is Result2.Failure -> {
                    Logger2.error("Error getting country codes: ${response.error}")
                    // A failure only clears the loading flag and leaves any countries loaded
                    // earlier in place.
                    updateUiState { copy(isLoading = false) }
                }

                is Result2.Success -> {
                    val countries = response.value.map { it.toDocumentModel() }
                    updateUiState {
                        copy(
                            isLoading = false,
                            countries = countries,
                            defaultCountry = countries.firstOrNull { country ->
                                country.countryCodeISO3166 == defaultCountryCode
                            }
                        )
                    }
                }
            }
        }
    }
}
