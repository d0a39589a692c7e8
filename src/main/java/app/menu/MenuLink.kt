/*
 * Holds one menu link: label and url may be null, but linkType is always set.
 */
package app.menu

data class MenuLink(
  val label: String?,
  val url: String?,
  val linkType: LinkType,
)
