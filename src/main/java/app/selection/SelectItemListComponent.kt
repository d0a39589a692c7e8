/*
 * Renders a selectable list from config.items, whose keys identify entries and whose values are
 * the labels shown, with an optional title and an optional search field. Whether the search field
 * appears depends on config.searchType. The query typed there filters entries by label, ignoring
 * case, before the LazyColumn draws them. Clicking a row clears focus and passes that row's key to
 * onItemClicked.
 */
package app.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import icons.DesignIcons
import textfield.TextFieldComponent
import app.theme.DesignSystemTheme

@Composable
internal fun SelectItemListComponent(
    config: SelectItemListConfig,
    modifier: Modifier = Modifier,
    onItemClicked: (String) -> Unit
) {
    // This is recomputed only when config changes. With ShowSearchAccordingToNumberOfItems(15), a
    // list of 15 items shows the search field and a list of 14 hides it.
    val isShowSearch by remember(config) {
        derivedStateOf {
            when (config.searchType){
                is ShowSearchPolicy.ShowSearchNever -> false
                is ShowSearchPolicy.ShowSearchAccordingToNumberOfItems -> config.items.size>=(config.searchType as ShowSearchPolicy.ShowSearchAccordingToNumberOfItems).numberOfItems
            }
        }
    }
    // Because this is not keyed on config, the typed query is kept when a new config arrives.
    var searchQuery by remember { mutableStateOf("") }
    val onClearSearch = {
        searchQuery = ""
    }
    // The filter matches labels, not keys. Reading searchQuery inside derivedStateOf makes every
    // keystroke refilter the list. The result keeps the map's order, so keys and values at the
    // same index belong to the same entry.
    val displayedItems by remember(config) {
        derivedStateOf { config.items.filterValues { it.contains(searchQuery,true) } }
    }
    val focusManager = LocalFocusManager.current
    val clearFocus = { focusManager.clearFocus() }
    Column(
        modifier = modifier
    ) {
        config.title?.let {
            Text(
                modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp),
                text = it,
                color = DesignSystemTheme.colorScheme.onSurface,
                style = DesignSystemTheme.typography.highEmphasis
            )
        }
        if (isShowSearch) {
            TextFieldComponent(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                hint = config.searchLabel ?: "",
                leadingIcon = DesignIcons.search,
                trailingIcon = DesignIcons.clear,
                singleLine = true,
                onClearSearch = onClearSearch,
                isSearch = true
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // Map keys serve as item keys, which LazyColumn requires to be unique, so rows keep
            // their identity as the filter changes. elementAt walks the set from its start on each
            // call.
            items(
                count = displayedItems.size,
                key = { index ->
                    (displayedItems.keys.elementAt(index))
                }
            ) { index ->
                val key = displayedItems.keys.elementAt(index)
                val value = displayedItems.values.elementAt(index)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Focus is cleared before the caller reacts to the choice. The caller
                            // receives the entry's key, not its label.
                            clearFocus()
                            onItemClicked(key)
                        }
                ) {
                    Text(
                        modifier = Modifier.padding(16.dp),
                        text = value,
                        color = DesignSystemTheme.colorScheme.onSurface,
                        style = DesignSystemTheme.typography.regular
                    )
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = DesignSystemTheme.colorScheme.outlineDisabled,
                        thickness = 1.dp,
                    )
                }
            }
        }
    }
}
