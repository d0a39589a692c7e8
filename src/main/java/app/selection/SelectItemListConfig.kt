/*
 * Groups a list's String-to-String items, optional title, optional search label and search policy.
 */
package app.selection

data class SelectItemListConfig(
    val items: Map<String, String>,
    val title: String?,
    val searchLabel: String?,
    val searchType: ShowSearchPolicy,
)
