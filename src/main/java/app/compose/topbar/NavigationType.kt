/*
 * Lists the two navigation icons the toolbar can show.
 */
package app.compose.topbar

enum class NavigationType { BACK, CLOSE }
