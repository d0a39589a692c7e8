/*
 * A closed set of menu destinations as singleton objects, so a when over MenuItem2 can be
 * exhaustive without an else branch.
 */
package app.menu

sealed interface MenuItem2 {
  object About : MenuItem2
  object ContactSupport : MenuItem2
  object DeveloperMode : MenuItem2
  object ExitProject : MenuItem2
  object Login : MenuItem2
  object NotificationCenter : MenuItem2
  object OwnerNotifications : MenuItem2
  object Profile2 : MenuItem2
  object TripsHistory : MenuItem2
  object Wallet : MenuItem2
}
