/*
 * Carries the key-to-label item map and selector type for ItemSelectorScreen.
 */
package itemselector

data class ItemSelectorData(
    val items: Map<String, String>,
    val itemSelectorType: ItemSelectorType
)
