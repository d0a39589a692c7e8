package app.projectconfig.domain

/**
 * getMenuItemType scans all values on each call; matching is exact and case-sensitive.
 */
data class RemoteProjectConfigurationMainMenuItem(
    val type: String,
    val label: String?,
    val url: String?,
    val isVisible: Boolean,
) {
    // Known menu item type whose raw type matches this item's type, or null if none does.
    fun getMenuItemType(): MainMenuItemType? = MainMenuItemType.values().firstOrNull { it.type == type }
}
