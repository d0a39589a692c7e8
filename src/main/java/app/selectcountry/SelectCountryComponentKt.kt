/*
 * Renders a searchable country picker whose countries and selection flow come from a view model
 * resolved through a DI container. The public composable collects the view model's UI state and
 * its one-shot effects. While loading it shows only a disabled search field; otherwise it shows
 * the field and a list filtered by a query held locally in composition. Tapping a row clears focus
 * and sends a selection event to the view model, and the caller's onItemSelected runs only when
 * the view model emits a CountrySelected effect back.
 */
package app.selectcountry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.misc.ImageIds
import app.country2.SelectCountrySingleEvent as SelectCountryUiEffect
import app.country2.SelectCountryEvent as SelectCountryUiEvent
import app.country2.SelectCountryUiState
import app.di9.AppDi.di as selectCountryDi
import country.Country
import app.country.viewmodel.SelectCountryViewModel
import app.theme.AppTheme
import compose.lifecycle.LaunchedEffectWithLifecycle
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI
import ui.compose.textfields.CoreTextField

@Composable
fun SelectCountryComponent(
    config: SelectCountryListConfig,
    modifier: Modifier = Modifier,
    onItemSelected: (Country) -> Unit
) {
    // Scopes selectCountryDi so that rememberViewModel below resolves SelectCountryViewModel from
    // that container.
    withDI(selectCountryDi) {
        val viewModel by rememberViewModel<SelectCountryViewModel>()
        // Each new state emitted by the view model triggers recomposition and switches between the
        // loading and loaded branches below.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // The caller's callback is invoked from this collector, not from the row click, so a tap
        // reaches the parent only after the view model turns it into an effect.
        LaunchedEffectWithLifecycle {
            // Null events, and wrappers whose consume() returns null, are skipped; effect types
            // other than CountrySelected are ignored.
            viewModel.singleEvent.collect { event ->
                // Each effect is delivered once through its wrapper
                event?.consume()?.let { effect ->
                    when (effect) {
                        is SelectCountryUiEffect.CountrySelected -> onItemSelected(effect.country)
                        else -> Unit
                    }
                }
            }
        }

        // The loading branch gets no onEvent, so nothing can be selected until loading ends.
        if (uiState.isLoading) LoadingSelectCountryContent(config, modifier)
        else SelectCountryContent(
            config = config,
            modifier = modifier,
            uiState = uiState,
            onEvent = viewModel::handleEvent
        )
    }
}

/**
 * Keeps the title and search-field placement of the loaded content so the layout matches when data
 * arrives, but draws no list.
 */
@Composable
private fun LoadingSelectCountryContent(config: SelectCountryListConfig, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        config.title?.let { title ->
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                color = AppTheme.colorScheme.onSurface,
                style = AppTheme.typography.body
            )
        }
        // The value is fixed at "" and onValueChange does nothing, so input is ignored while
        // disabled.
        CoreTextField(
            value = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            placeholder = config.searchLabel.orEmpty(),
            singleLine = true,
            leadingIcon = ImageIds.secondId,
            trailingIcon = ImageIds.firstId,
            isError = false,
            enabled = false,
            onValueChange = {}
        )
    }
}

/**
 * Owns the search query; the view model only receives the chosen country.
 */
@Composable
private fun SelectCountryContent(
    config: SelectCountryListConfig,
    uiState: SelectCountryUiState,
    onEvent: (SelectCountryUiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    AppTheme {
        // Plain remember keeps the query across recompositions but not when this content leaves
        // composition, e.g. after switching to the loading branch.
        var searchQuery by remember {
            mutableStateOf("")
        }
        val clearSearch = { searchQuery = "" }

        // Keyed on uiState so a new state rebuilds the derived value; within one state,
        // derivedStateOf reruns filterCountries whenever searchQuery changes.
        val filteredItems by remember(uiState) {
            derivedStateOf { uiState.filterCountries(searchQuery) }
        }

        val focusManager = LocalFocusManager.current
        // Focus is cleared before each selection event so the search field is no longer focused
        // once a country is picked.
        val clearFocus = { focusManager.clearFocus() }

        Column(
            modifier = modifier
        ) {
            config.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    color = AppTheme.colorScheme.onSurface,
                    style = AppTheme.typography.body
                )
            }
            // Clearing via the trailing icon empties the query, which brings back the
            // default-country header.
            CoreTextField(
                value = searchQuery,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                placeholder = config.searchLabel.orEmpty(),
                singleLine = true,
                leadingIcon = ImageIds.secondId,
                trailingIcon = ImageIds.firstId,
                enabled = true,
                onTrailingIconClick = clearSearch,
                onValueChange = { searchQuery = it }
            )

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            ) {
                // This header item is always emitted, but it draws nothing unless the query is
                // empty and a default country exists.
                item {
                    if (searchQuery.isEmpty() && uiState.defaultCountry != null) {
                        SelectCountryRow(
                            flag = uiState.defaultCountry.flag.orEmpty(),
                            name = uiState.defaultCountry.name,
                            modifier = Modifier
                                .clickable {
                                    clearFocus()
                                    onEvent(
                                        SelectCountryUiEvent.CountrySelected(uiState.defaultCountry)
                                    )
                                }
                                .padding(16.dp)
                        )
                        // The divider separates the default country from the full list and appears
                        // only together with it.
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            thickness = 1.dp,
                            color = AppTheme.colorScheme.outline
                        )
                    }
                }
                // Keys come from each country's key and must be unique within the filtered list,
                // since LazyColumn rejects duplicate keys; the unkeyed header item is separate
                // from these keys.
                items(
                    count = filteredItems.size,
                    key = { filteredItems[it].key }
                ) { itemIndex ->
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        SelectCountryRow(
                            flag = filteredItems[itemIndex].flag.orEmpty(),
                            name = filteredItems[itemIndex].name,
                            modifier = Modifier
                                .clickable {
                                    // Same order as the header row: drop focus, then report the
                                    // tapped country to the view model.
                                    clearFocus()
                                    onEvent(
                                        SelectCountryUiEvent.CountrySelected(
                                            filteredItems[itemIndex]
                                        )
                                    )
                                }
                                .padding(16.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one list row with the flag text in the first fifth of the width and the name in the
 * rest.
 */
@Composable
private fun SelectCountryRow(
    flag: String,
    name: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 0.2 and 0.8 split the remaining width; for 328dp of content width the flag gets
        // 65.6dp and the name 262.4dp.
        Text(
            modifier = Modifier.weight(0.2f),
            text = flag,
            color = AppTheme.colorScheme.onSurface,
            fontSize = 24.sp,
            style = AppTheme.typography.bodyLarge
        )
        Text(
            modifier = Modifier.weight(0.8f),
            text = name,
            color = AppTheme.colorScheme.onSurface,
            style = AppTheme.typography.bodyLarge
        )
    }
}
