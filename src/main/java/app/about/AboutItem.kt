/*
 * Plain value pairing an optional label and URL with its AboutItemType.
 */
package app.about

data class AboutItem(
  val label: String?,
  val url: String?,
  val type: AboutItemType
)
