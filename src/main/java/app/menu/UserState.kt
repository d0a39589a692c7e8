/*
 * Models the menu screen as one of three shapes: Loading, an authorized user with per-section
 * flags and vehicle pairing, or a not-authorized user with fewer flags and a sign-on type. Both
 * user shapes carry custom links, a project name and an optional error, where null means no error.
 */
package app.menu

import app.state.UiState

internal sealed interface UserState : UiState {
  object Loading : UserState

  data class AuthorizedUser(
    val customLinks: List<MenuLink>,
    val hasAbout: Boolean,
    val hasContactSupport: Boolean,
    val hasDeveloperMode: Boolean,
    val hasExitProject: Boolean,
    val hasNotificationCenter: Boolean,
    val hasCustomerNotificationsToRead: Boolean,
    val hasOwnerNotifications: Boolean,
    val hasProfile: Boolean,
    val hasTripsHistory: Boolean,
    val hasUnpairVehicle: Boolean,
    val hasWallet: Boolean,
    val isMultiProjectSelectable: Boolean,
    val projectName: String,
    val vehiclePairingStatus: VehiclePairingStatus,
    val error: UserError?,
  ) : UserState {
    /**
     * Computed once at construction from vehiclePairingStatus, so Pairing and NotPaired both give
     * false.
     */
    val isVehiclePaired: Boolean =
      vehiclePairingStatus == VehiclePairingStatus.Paired
  }

  data class NotAuthorizedUser(
    val customLinks: List<MenuLink>,
    val hasAbout: Boolean,
    val hasContactSupport: Boolean,
    val hasDeveloperMode: Boolean,
    val hasExitProject: Boolean,
    val isMultiProjectSelectable: Boolean,
    val projectName: String,
    val ssoType: SsoType,
    val error: UserError?,
  ) : UserState

  companion object {
    val defaultState = Loading
  }
}
