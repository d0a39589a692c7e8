/*
 * Builds the main-menu screen state and turns UI events into one-shot navigation actions. Every
 * UiEvent enters through handleEvent, which launches a coroutine and hands the event to one
 * private handler. Each handler either sends a single MenuAction or rewrites the shared UserState
 * through updateState. updateMainMenu collects the session, the remote configuration, the project
 * name and the pairing status, then publishes an AuthorizedUser or NotAuthorizedUser state. Only
 * after that does it patch in the unread-notification flag. Feature switches and the URL check all
 * come from one Params value.
 */
package mainmenu.viewmodel

import result.Result2
import androidx.lifecycle.viewModelScope
import app.config.requireFeatures
import app.domain.usecase.AnonymousTokenUseCase2
import app.menu.LinkType
import app.menu.MenuAction
import app.menu.MenuItem2 as MenuItem
import app.menu.MenuLink
import app.menu.SsoType
import app.menu.UiEvent
import app.menu.UserError
import app.menu.UserState
import app.menu.VehiclePairingStatus
import app.projectconfig.domain.MainMenuItemType
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectConfigurationMainMenuItem
import app.session4.CustomerNotificationsUseCase
import app.session4.SignOutUseCase
import app.state.BaseViewModel2 as BaseViewModel
import arrow.core.Either
import app.state4.ViewState
import app.ui.util.isValidUrl
import auth.usecase.ValidateSessionUseCase
import pairing.PairingStatusStreamUseCase
import kotlinx.coroutines.launch
import motorcycle.pairing2.MotorcyclePairingUnpairWorker
import remoteconfig.GetRemoteProjectConfigurationUseCase
import logging.Logger

/**
 * The default Params reads requireFeatures() once per flag. isDebug is fixed to false, so
 * developer mode stays hidden unless a caller supplies its own Params. The starting state comes
 * from initialUiState.
 */
internal class MainMenuViewModel(
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val getPersistedAnonymousTokenUseCase: AnonymousTokenUseCase2,
    private val getPairingStatusStreamUseCase: PairingStatusStreamUseCase,
    private val hasCustomerNotificationsToRead: CustomerNotificationsUseCase,
    private val unpairMotorcycleUseCase: MotorcyclePairingUnpairWorker,
    private val exitProjectUseCase: SignOutUseCase,
    private val params: Params = Params(
        requireFeatures().hasNotificationCenter,
        requireFeatures().hasTripHistory,
        requireFeatures().hasOwnerNotifications,
        requireFeatures().hasUnpairMotorcycle,
        requireFeatures().isMultiProject,
        requireFeatures().isMultiProjectSelectable,
        false,
        { it.isValidUrl() },
        SsoType.NONE,
    ),
    initialUiState: UserState = UserState.defaultState,
) : BaseViewModel<UiEvent, UserState, MenuAction>(initialState = initialUiState) {

    private suspend fun updateMainMenu() {
        when (
            val result = Result2.catch {
                val isLoggedIn = isLoggedIn()
                val remoteProjectConfiguration = getRemoteProjectConfiguration()
                // The wallet shows only when both flags are exactly true. A null configuration or
                // a null walletConfiguration gives false. For example, isWalletEnabled true with
                // isAnySectionEnabled false also gives false.
                val hasWallet =
                    remoteProjectConfiguration?.walletConfiguration?.isWalletEnabled == true &&
                        remoteProjectConfiguration?.walletConfiguration?.isAnySectionEnabled == true
                // A missing configuration yields an empty list rather than null.
                val customLinks = remoteProjectConfiguration?.let(::mapCustomLinks).orEmpty()
                val projectName = getUserName()
                val pairingState = getPairingState()
                // Both branches set error to null, so a retry also clears any open error dialog.
                if (isLoggedIn) {
                    updateState {
                        UserState.AuthorizedUser(
                            customLinks = customLinks,
                            hasAbout = true,
                            hasContactSupport = true,
                            hasDeveloperMode = params.isDebug,
                            hasExitProject = params.isMultiProject,
                            hasNotificationCenter = params.hasNotificationCenter,
                            hasCustomerNotificationsToRead = false,
                            hasOwnerNotifications = params.hasOwnerNotifications,
                            hasProfile = true,
                            hasTripsHistory = params.hasTripHistory,
                            hasUnpairVehicle = params.hasUnpairMotorcycle,
                            hasWallet = hasWallet,
                            isMultiProjectSelectable = params.isMultiProjectSelectable,
                            projectName = projectName,
                            vehiclePairingStatus = pairingState,
                            error = null,
                        )
                    }
                } else {
                    updateState {
                        UserState.NotAuthorizedUser(
                            customLinks = customLinks,
                            hasAbout = true,
                            hasContactSupport = true,
                            hasDeveloperMode = params.isDebug,
                            hasExitProject = params.isMultiProject,
                            isMultiProjectSelectable = params.isMultiProjectSelectable,
                            projectName = projectName,
                            ssoType = params.ssoType,
                            error = null,
                        )
                    }
                }
                // The unread flag is fetched after the first state update, so the menu appears
                // before this lookup finishes. The follow-up update changes only AuthorizedUser
                // and returns every other state as it is.
                val hasCustomerNotificationsToRead = hasNotificationsToRead()
                updateState {
                    when (val value = state.value) {
                        UserState.Loading -> value
                        is UserState.AuthorizedUser ->
                            value.copy(hasCustomerNotificationsToRead = hasCustomerNotificationsToRead)
                        is UserState.NotAuthorizedUser -> value
                    }
                }
            }
        ) {
            is Result2.Success -> Logger.info("MainMenuViewModel initialized")
            is Result2.Failure -> {
                Logger.error("MainMenuViewModel initialization has failed. Error: ${result.error}")
                // On failure the state returns to Loading. updateDialog, unpairVehicle and the
                // notification patch all leave Loading unchanged.
                updateState { UserState.Loading }
            }
        }
    }

    // In multi-project mode this returns the name from the persisted anonymous token preferences.
    // A Left result, or single-project mode, gives an empty string.
    private fun getUserName(): String {
        return if (params.isMultiProject) {
            when (val result = getPersistedAnonymousTokenUseCase.getAnonymousTokenPreferences()) {
                is Either.Right -> result.value.name
                is Either.Left -> ""
            }
        } else {
            ""
        }
    }

    // When the notification center is off, the use case is never called. A failed call counts as
    // nothing to read.
    private suspend fun hasNotificationsToRead(): Boolean {
        if (!params.hasNotificationCenter) {
            return false
        }
        return when (val result = hasCustomerNotificationsToRead()) {
            is Result2.Success -> result.value.hasNotificationsPendingToRead
            is Result2.Failure -> false
        }
    }

    private fun isLoggedIn(): Boolean {
        // A Right result from session validation means the user is logged in. The Left value is
        // discarded.
        return imLoggedInUseCase.validateSession().isRight()
    }

    private fun onMenuItemClicked(menuItem: MenuItem) {
        sendSingleEvent(
            MenuAction.NavigateToSection(menuItem),
        )
    }

    private fun onCustomLinkClicked(menuLink: MenuLink) {
        // A link without a URL is ignored. A URL that params.isValidUrl rejects also sends no
        // event.
        val url = menuLink.url ?: return
        if (params.isValidUrl(url)) {
            sendSingleEvent(
                MenuAction.NavigateToCustomLink(url),
            )
        }
    }

    // Sets or clears the error on whichever user state is current. While the state is Loading, it
    // is returned as is and the error is not stored.
    private fun updateDialog(error: UserError?) {
        updateState {
            when (val value = state.value) {
                UserState.Loading -> value
                is UserState.AuthorizedUser -> value.copy(error = error)
                is UserState.NotAuthorizedUser -> value.copy(error = error)
            }
        }
    }

    private suspend fun unpairVehicle() {
        // On success an authorized user's status becomes Pairing before Dismiss is sent. On
        // failure the error is logged and shown as UserError.Unknown.
        when (val result = unpairMotorcycleUseCase()) {
            is Result2.Success -> {
                updateState {
                    when (val value = state.value) {
                        UserState.Loading -> value
                        is UserState.AuthorizedUser ->
                            value.copy(vehiclePairingStatus = VehiclePairingStatus.Pairing)
                        is UserState.NotAuthorizedUser -> value
                    }
                }
                sendSingleEvent(MenuAction.Dismiss)
            }

            is Result2.Failure -> {
                Logger.error("Unpair vehicle has failed. Error: ${result.error}")
                updateDialog(UserError.Unknown)
            }
        }
    }

    private fun emitCloseEffect() {
        sendSingleEvent(MenuAction.Dismiss)
    }

    // Used by the close event to hide the error dialog by setting error to null.
    private fun resetDialog() {
        updateDialog(null)
    }

    private suspend fun exitProject() {
        // Success sends Close, not Dismiss. Failure shows the same Unknown error dialog that
        // unpairing uses.
        when (val result = exitProjectUseCase()) {
            is Result2.Success -> {
                sendSingleEvent(MenuAction.Close)
            }

            is Result2.Failure -> {
                Logger.error("Exit project has failed. Error: ${result.error}")
                updateDialog(UserError.Unknown)
            }
        }
    }

    private fun mapCustomLinks(configuration: RemoteProjectConfiguration): List<MenuLink> {
        // Only visible items of type CUSTOM_LINK become MenuLinks. Every other item maps to null
        // and is dropped, and the kept links stay in configuration order.
        return configuration.mainMenu.mapNotNull {
            if (it.isVisible && it.getMenuItemType() == MainMenuItemType.CUSTOM_LINK) {
                MenuLink(
                    label = it.label,
                    url = it.url,
                    linkType = it.toLinkType(),
                )
            } else {
                null
            }
        }
    }

    private fun RemoteProjectConfigurationMainMenuItem.toLinkType(): LinkType {
        // mapCustomLinks calls this only after checking the type, so there it always yields
        // CUSTOM_LINK. Any other type would map to UNDEFINED.
        return when (this.getMenuItemType()) {
            MainMenuItemType.CUSTOM_LINK -> LinkType.CUSTOM_LINK
            else -> LinkType.UNDEFINED
        }
    }

    // A failed lookup becomes null, which updateMainMenu treats as no wallet and no custom links.
    private fun getRemoteProjectConfiguration(): RemoteProjectConfiguration? {
        return when (val result = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()) {
            is Result2.Success -> result.value
            is Result2.Failure -> null
        }
    }

    // Reads the stream's current value once instead of collecting it. With unpairing enabled,
    // Empty maps to Paired and Ready maps to Pairing. With unpairing disabled, the result is
    // always Paired.
    private fun getPairingState(): VehiclePairingStatus {
        return if (params.hasUnpairMotorcycle) {
            when (getPairingStatusStreamUseCase.stream().value) {
                ViewState.Empty -> VehiclePairingStatus.Paired
                ViewState.Ready -> VehiclePairingStatus.Pairing
            }
        } else {
            VehiclePairingStatus.Paired
        }
    }

    override fun handleEvent(event: UiEvent) {
        // Each event gets its own coroutine. Suspending handlers such as exitProject therefore do
        // not hold back later events, and two such handlers can run at the same time.
        viewModelScope.launch {
            when (event) {
                is UiEvent.OnNavigateAppSectionRequested -> onMenuItemClicked(
                    event.menuItem,
                )
                is UiEvent.OnNavigateToCustomLinkRequested -> onCustomLinkClicked(
                    event.customLinks,
                )
                // This is the only shown path into updateMainMenu, so the menu content loads when
                // a retry is requested.
                UiEvent.OnRetryRequested -> updateMainMenu()
                UiEvent.OnBackPressed -> emitCloseEffect()
                // A sign-out request runs the unpair flow.
                UiEvent.OnSignOutRequested -> unpairVehicle()
                UiEvent.OnCloseRequested -> resetDialog()
                UiEvent.OnExitProjectRequested -> exitProject()
            }
        }
    }

    // Bundles the feature switches and the URL validator into one value. The menu's hasExitProject
    // is taken from isMultiProject.
    public data class Params(
        val hasNotificationCenter: Boolean,
        val hasTripHistory: Boolean,
        val hasOwnerNotifications: Boolean,
        val hasUnpairMotorcycle: Boolean,
        val isMultiProject: Boolean,
        val isMultiProjectSelectable: Boolean,
        val isDebug: Boolean,
        val isValidUrl: (String) -> Boolean,
        val ssoType: SsoType,
    )
}
