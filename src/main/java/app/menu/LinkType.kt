/*
 * Classifies a menu link as either a custom link or undefined.
 */
package app.menu

enum class LinkType {
  CUSTOM_LINK,
  UNDEFINED
}
