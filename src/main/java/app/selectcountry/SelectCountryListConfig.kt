/*
 * Optional title and search label for a country list; both default to null.
 */
package app.selectcountry

data class SelectCountryListConfig(
    val title: String? = null,
    val searchLabel: String? = null
)
