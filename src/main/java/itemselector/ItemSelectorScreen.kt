/*
 * Renders a themed, selectable item list whose title, search label and search policy are chosen
 * from the ItemSelectorType held in ItemSelectorData. A drag handle sits above the list. Both the
 * column and the list fill the height when there are 15 or more items, and otherwise only the
 * width. Clicking an item reports the selector type and the clicked key through onDismiss.
 */
package itemselector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import common.DraggerBox
import common.draggerBoxModifier
import app.resources.R
import app.selection.ShowSearchPolicy as SearchVisibility
import app.selection.SelectItemListComponent
import app.selection.SelectItemListConfig
import app.theme.AppTheme

@Composable
fun ItemSelectorScreen(
    itemsSelectorData: ItemSelectorData,
    onDismiss: (
        itemSelectorType: ItemSelectorType,
        itemKey: String
    ) -> Unit
) {
    AppTheme {
        // Rebuilt on each recomposition. Every when covers both enum values with no else branch,
        // so adding a type needs a new branch in each one.
        val selectItemListConfig = SelectItemListConfig(
            items = itemsSelectorData.items,
            title = when (itemsSelectorData.itemSelectorType) {
                ItemSelectorType.STATIONS -> stringResource(id = R.string.item_selector_stations_title)
                ItemSelectorType.VEHICLE_GROUP -> stringResource(id = R.string.item_selector_vehicle_group_title)
            },
            searchLabel = when (itemsSelectorData.itemSelectorType) {
                ItemSelectorType.STATIONS -> stringResource(id = R.string.item_selector_stations_search_label)
                // Paired with ShowSearchNever below, so vehicle groups get no search label.
                ItemSelectorType.VEHICLE_GROUP -> ""
            },
            searchType = when (itemsSelectorData.itemSelectorType) {
                // Uses the same 15 threshold as the size rule below, so change both together to
                // keep the search policy and the sizing in step.
                ItemSelectorType.STATIONS -> SearchVisibility.ShowSearchAccordingToNumberOfItems(15)
                ItemSelectorType.VEHICLE_GROUP -> SearchVisibility.ShowSearchNever
            }
        )
        // Long lists take the full height, short ones only the full width
        Column(
            modifier = if (itemsSelectorData.items.size >= 15) Modifier.fillMaxHeight()
            else Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Declared first, so the drag handle sits above the list in the column.
            DraggerBox(draggerBoxModifier)
            // The list repeats the column's size rule and adds the theme background behind the
            // items. A click forwards the key along with the type, so tapping key "a" under
            // STATIONS calls onDismiss(STATIONS, "a").
            SelectItemListComponent(
                config = selectItemListConfig,
                modifier = (
                    if (itemsSelectorData.items.size >= 15) Modifier.fillMaxHeight()
                    else Modifier.fillMaxWidth()
                    ).background(color = MaterialTheme.colorScheme.background),
                onItemClicked = { key ->
                    onDismiss(
                        itemsSelectorData.itemSelectorType,
                        key
                    )
                }
            )
        }
    }
}
