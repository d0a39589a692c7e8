/*
 * Builds the app's main menu screen in Jetpack Compose: a full-screen column with a close button
 * on top and, below it, the menu that matches the view model's UserState (nothing for Loading,
 * section rows for signed-in users, a smaller set plus a login button for signed-out users). Every
 * tap is turned into a UiEvent and handed to the view model's handleEvent, never handled here
 * directly. The view model answers through a stream of one-shot MenuActions, which MainMenuScreen
 * turns into finishing the activity, relaunching the app or following a deep link. Confirmation
 * dialogs are driven by local boolean flags kept next to the row that opens them.
 */
package mainmenu.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialogs.DecisionDialog
import dialog2.ConnectionErrorDecisionDialog
import app.ui.util.doNothing
import app.testing.testTag
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.deeplink.ContactSupportRoutes
import app.deeplink.WebviewRoutes
import app.deeplink.aboutLink
import app.deeplink.bookingsHistoryQuery
import app.deeplink.developmentRequest
import app.deeplink.draleBex
import app.deeplink.galnoTecFactory
import app.deeplink.notificationCenterFactory
import app.deeplink.ownerNotificationsFactory
import app.deeplink.paymentMethodLink
import app.deeplink.profileLink
import app.menu.MenuAction
import app.theme.AppTheme
import compose.lifecycle.LaunchedEffectWithLifecycle
import deeplink.DeepLinkRequest
import mainmenu.viewmodel.MainMenuViewModel
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.kodein.di.compose.withDI
import app.di.mainmenu.RootDiModule
import app.menu.MenuItem2 as MenuItem
import app.menu.SsoType
import app.menu.UiEvent
import app.menu.UserError
import app.menu.UserState
import app.menu.VehiclePairingStatus
import app.theme.DesignSystemTheme
import ui.buttons.ButtonIconPosition
import ui.buttons.FilledButton
import app.state.BottomSheetHaptics
import mainmenu.R

/**
 * Signed-in menu: one row per section whose has-flag is set on the state, in a fixed order, then a
 * divider, the custom links, the optional unpair and switch-project rows, and a footer image
 * pushed to the bottom.
 */
@Composable
private fun showAuthorizedMainMenu(
    state: UserState.AuthorizedUser,
    modifier: Modifier = Modifier,
    action: (UiEvent) -> Unit
) {
    // Shared by the section rows; each row adds its own clickable, padding and tag on top of it.
    val rowModifier = Modifier.fillMaxWidth()

    // The caller passes fillMaxSize, which gives the weighted Spacer below room to push the footer
    // down.
    Column(modifier = modifier) {
        // A row is left out entirely when its flag is false, so the rows below move up and no gap
        // is left.
        if (state.hasProfile) {
            menuItemRow(
                text = stringResource(R.string.menu_my_account),
                modifier = rowModifier
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.Profile2))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_my_account"),
                iconRes = R.drawable.ic_account
            )
        }
        // Uses its own row composable so the unread dot can sit at the row's end.
        if (state.hasNotificationCenter) {
            notificationCenterItemRow(
                text = stringResource(R.string.menu_notification_center),
                hasUnread = state.hasCustomerNotificationsToRead,
                modifier = rowModifier
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.NotificationCenter))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_notification_center"),
                iconRes = R.drawable.ic_notifications
            )
        }
        // Shares the icon of the notification center row but sends a different MenuItem.
        if (state.hasOwnerNotifications) {
            menuItemRow(
                text = stringResource(R.string.menu_owner_notifications),
                modifier = rowModifier
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.OwnerNotifications))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_owner_notifications"),
                iconRes = R.drawable.ic_notifications
            )
        }
        if (state.hasWallet) {
            menuItemRow(
                text = stringResource(R.string.menu_wallet),
                modifier = rowModifier
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.Wallet))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_wallet"),
                iconRes = R.drawable.ic_wallet
            )
        }
        if (state.hasTripsHistory) {
            menuItemRow(
                text = stringResource(R.string.menu_my_trips),
                modifier = rowModifier
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.TripsHistory))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_my_trips"),
                iconRes = R.drawable.ic_trips
            )
        }
        if (state.hasAbout) {
            menuItemRow(
                text = stringResource(R.string.menu_about),
                modifier = rowModifier
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.About))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_about"),
                iconRes = R.drawable.ic_info
            )
        }
        if (state.hasDeveloperMode) {
            menuItemRow(
                text = stringResource(R.string.menu_developer),
                modifier = rowModifier
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.DeveloperMode))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_developer"),
                iconRes = R.drawable.ic_developer
            )
        }
        if (state.hasContactSupport) {
            menuItemRow(
                text = stringResource(R.string.menu_contact_support),
                modifier = rowModifier
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.ContactSupport))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_contact_support"),
                iconRes = R.drawable.ic_support
            )
        }

        // Always drawn, even when no section row above is shown; menuCustomLinksRow adds its own
        // closing divider only when it has links.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 24.dp),
            thickness = 1.dp,
            color = AppTheme.colors.divider
        )
        // Signed-in and signed-out menus both use this row, so custom links behave the same in
        // both.
        menuCustomLinksRow(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            action = action
        )

        // The flag and the dialog live inside this branch, so they exist only while the state
        // allows unpairing.
        if (state.hasUnpairVehicle) {
            // rememberSaveable keeps an open dialog open across activity recreation such as
            // rotation.
            var showUnpairVehicleDialog by rememberSaveable { mutableStateOf(false) }
            unpairVehicleDialog(
                showDialog = showUnpairVehicleDialog,
                onDismiss = { showUnpairVehicleDialog = false },
                onConfirm = {
                    action(UiEvent.OnSignOutRequested)
                    showUnpairVehicleDialog = false
                }
            )
            // The label is only shown while a vehicle is paired.
            val unpairText = if (state.vehiclePairingStatus == VehiclePairingStatus.Paired) {
                stringResource(R.string.menu_unpair_vehicle)
            } else ""
            // The row stays clickable even when its label is empty, and tapping it opens the
            // dialog, whose confirm sends OnSignOutRequested.
            menuItemRow(
                text = unpairText,
                modifier = rowModifier
                    .clickable { showUnpairVehicleDialog = true }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_unpair_vehicle"),
                iconRes = R.drawable.ic_chain_broken,
                iconTint = MaterialTheme.colorScheme.primary,
                textColor = MaterialTheme.colorScheme.primary
            )
        }

        // Tapping the row only opens a dialog; the exit is requested after the user confirms it.
        if (state.isMultiProjectSelectable) {
            var showExitProjectDialog by remember { mutableStateOf(false) }
            // isVehiclePaired selects the dialog text that mentions unpairing.
            exitProjectDialogs(
                projectName = state.projectName,
                isUnpairable = state.isVehiclePaired,
                showDialog = showExitProjectDialog,
                onDismiss = { showExitProjectDialog = false },
                onConfirm = {
                    action(UiEvent.OnExitProjectRequested)
                    showExitProjectDialog = false
                }
            )
            // The current project name is put into the label's format argument.
            menuItemRow(
                text = stringResource(R.string.menu_switch_project, state.projectName),
                modifier = rowModifier
                    .clickable { showExitProjectDialog = true }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_switch_project"),
                iconRes = R.drawable.ic_exit
            )
        }

        // Takes all height left in the column, so the footer image sits at the bottom when the
        // menu is short.
        Spacer(modifier = Modifier.weight(1f))
        // Decorative, so no content description; FillHeight scales the image to the 76dp height
        // and may crop it at the sides.
        Image(
            painter = painterResource(id = R.drawable.img_menu_footer),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp),
            contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

}

/**
 * Generic menu row: an optional icon followed by text that wraps to two lines and then ends with
 * an ellipsis.
 */
@Composable
private fun menuItemRow(
    text: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    iconTint: Color = LocalContentColor.current,
    textColor: Color = AppTheme.colors.textPrimary,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rows built without an icon, such as custom links, show text only and rely on the
        // caller's start padding to line up.
        if (iconRes != null) {
            Icon(
                imageVector = ImageVector.vectorResource(id = iconRes),
                contentDescription = null,
                tint = iconTint
            )
        }
        // fillMaxWidth here gets the width left after the icon, so the whole row up to its end is
        // text area.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            color = textColor,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body
        )
    }
}

/**
 * Shows the state's custom links, each behind a confirmation dialog, and a closing divider; for
 * Loading, or an empty list, it draws nothing at all.
 */
@Composable
private fun menuCustomLinksRow(
    state: UserState,
    modifier: Modifier = Modifier,
    action: (UiEvent) -> Unit
) {
    // Both user states carry their own customLinks; Loading has none.
    val links = when (state) {
        is UserState.AuthorizedUser -> state.customLinks
        is UserState.NotAuthorizedUser -> state.customLinks
        UserState.Loading -> emptyList()
    }
    // Skipping the empty case also skips the divider, so no double divider appears under the
    // sections.
    if (links.isNotEmpty()) {
        for (link in links) {
            // One saveable flag per link, so opening one link's dialog does not open the others.
            var showLinkDialog by rememberSaveable { mutableStateOf(false) }
            val onDismiss = { showLinkDialog = false }
            // The dialog is composed only while the flag is set; dismissing it removes it again.
            if (showLinkDialog) {
                // A null label falls back to an empty string in the title. On confirm the dialog
                // is closed first, then the navigation request is sent with the link.
                DecisionDialog(
                    title = stringResource(R.string.menu_custom_link_title, link.label ?: ""),
                    description = stringResource(R.string.menu_custom_link_message),
                    confirmText = stringResource(R.string.menu_custom_link_primary),
                    dismissText = stringResource(R.string.menu_custom_link_secondary),
                    icon = R.drawable.ic_info,
                    color = DesignSystemTheme.colorSemanticScheme.warning,
                    dismissable = true,
                    onConfirm = {
                        onDismiss()
                        action(UiEvent.OnNavigateToCustomLinkRequested(link))
                    },
                    onDismiss = { onDismiss() },
                )
            }
            // The link label also serves as the row's test tag; the 48dp start padding lines the
            // text up with the section rows that have icons.
            menuItemRow(
                text = link.label ?: "",
                modifier = modifier
                    .clickable { showLinkDialog = true }
                    .padding(start = 48.dp)
                    .testTag(link.label ?: "")
            )
        }
        // Closes the link block; drawn only when at least one link is shown.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 24.dp),
            thickness = 1.dp,
            color = AppTheme.colors.divider
        )
    }
}

/**
 * Login button at the bottom of the signed-out menu; its label, icon and colour depend on the SSO
 * type, and every variant sends the same Login navigation event.
 */
@Composable
private fun menuLoginButton(
    ssoType: SsoType?,
    action: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The two SSO types with their own name get a "log in with" label carrying that name; any
    // other type, or null, gets the generic login-or-register label.
    val label = when (ssoType) {
        SsoType.SCANIA_ID -> stringResource(R.string.menu_login_with, stringResource(R.string.scania_id))
        SsoType.CUPRA_ID -> stringResource(R.string.menu_login_with, stringResource(R.string.cupra_id))
        else -> stringResource(R.string.menu_login_or_register, "")
    }
    // Same split as the label: an SSO-specific icon for those two types, a generic login icon
    // otherwise.
    val iconRes = when (ssoType) {
        SsoType.SCANIA_ID -> R.drawable.ic_scania_id
        SsoType.CUPRA_ID -> R.drawable.ic_cupra_id
        else -> R.drawable.ic_login
    }
    // Only the first SSO type has its own button colour from resources; all others use the theme's
    // primary colour.
    val containerColor = when (ssoType) {
        SsoType.SCANIA_ID -> colorResource(R.color.scania_id_button)
        else -> MaterialTheme.colorScheme.primary
    }
    val contentColor = MaterialTheme.colorScheme.onPrimary
    val disabledContentColor = MaterialTheme.colorScheme.onPrimary
    val disabledContainerColor = when (ssoType) {
        SsoType.SCANIA_ID -> colorResource(R.color.scania_id_button).copy(alpha = 0.38f)
        else -> MaterialTheme.colorScheme.primary.copy(alpha = 0.38f)
    }
    // Text may wrap to two lines so longer localised labels are not cut short.
    FilledButton(
        text = label,
        modifier = modifier,
        maxLines = 2,
        icon = iconRes,
        iconPosition = ButtonIconPosition.START,
        enabled = true,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        ),
        onClick = { action(UiEvent.OnNavigateAppSectionRequested(MenuItem.Login)) }
    )
}

/**
 * Signed-out menu: About, developer and support rows when their flags are set, the custom links,
 * an optional switch-project row, then the login button and footer at the bottom.
 */
@Composable
private fun showNotAuthorizedMainMenu(
    state: UserState.NotAuthorizedUser,
    modifier: Modifier = Modifier,
    action: (UiEvent) -> Unit
) {
    // Rows here build their modifier inline instead of sharing one, with the same order of
    // fillMaxWidth, clickable, padding and tag.
    Column(modifier = modifier) {
        if (state.hasAbout) {
            menuItemRow(
                text = stringResource(R.string.menu_about),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.About))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_about"),
                iconRes = R.drawable.ic_info
            )
        }
        if (state.hasDeveloperMode) {
            menuItemRow(
                text = stringResource(R.string.menu_developer),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.DeveloperMode))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_developer"),
                iconRes = R.drawable.ic_developer
            )
        }
        if (state.hasContactSupport) {
            menuItemRow(
                text = stringResource(R.string.menu_contact_support),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        action(UiEvent.OnNavigateAppSectionRequested(MenuItem.ContactSupport))
                    }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_contact_support"),
                iconRes = R.drawable.ic_support
            )
        }

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 24.dp),
            thickness = 1.dp,
            color = AppTheme.colors.divider
        )
        menuCustomLinksRow(state, Modifier.fillMaxWidth(), action)

        // isUnpairable is passed as false, so signed-out users always get the plain exit message.
        if (state.isMultiProjectSelectable) {
            var showExitProjectDialog by rememberSaveable { mutableStateOf(false) }
            // Confirming sends OnExitProjectRequested and closes the dialog.
            exitProjectDialogs(
                projectName = state.projectName,
                isUnpairable = false,
                showDialog = showExitProjectDialog,
                onDismiss = { showExitProjectDialog = false },
                onConfirm = {
                    action(UiEvent.OnExitProjectRequested)
                    showExitProjectDialog = false
                }
            )
            menuItemRow(
                text = stringResource(R.string.menu_switch_project, state.projectName),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { showExitProjectDialog = true }
                    .padding(horizontal = 24.dp)
                    .testTag("menu_switch_project"),
                iconRes = R.drawable.ic_exit
            )
        }
        // Pushes the login button and footer to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        // wrapContentSize after fillMaxWidth centres the button in the padded width.
        menuLoginButton(
            ssoType = state.ssoType,
            action = action,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .wrapContentSize()
                .testTag("menu_login_or_register")
        )
        Image(
            painter = painterResource(id = R.drawable.img_menu_footer),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp),
            contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Variant of the menu row with an unread dot at its end; the icon is loaded as a painter instead
 * of as an ImageVector.
 */
@Composable
private fun notificationCenterItemRow(
    text: String,
    hasUnread: Boolean,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    iconTint: Color = LocalContentColor.current,
    textColor: Color = AppTheme.colors.textPrimary,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconRes != null) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = iconTint
            )
        }
        // weight(1f) rather than fillMaxWidth leaves room after the text for the unread dot; the
        // text still takes all width the dot does not need.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            color = textColor,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body
        )
        // The dot appears only while the state reports unread customer notifications.
        if (hasUnread) {
            Image(
                painter = painterResource(id = R.drawable.ic_unread_indicator),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                contentScale = ContentScale.Inside
            )
        }
    }
}

/**
 * Shows the unpair confirmation only while showDialog is true; the caller owns the flag and resets
 * it in both callbacks.
 */
@Composable
private fun unpairVehicleDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    if (showDialog) {
        DecisionDialog(
            title = stringResource(R.string.menu_unpair_title),
            description = stringResource(R.string.menu_unpair_message),
            confirmText = stringResource(R.string.menu_unpair_primary),
            dismissText = stringResource(R.string.menu_unpair_secondary),
            icon = R.drawable.ic_info,
            color = DesignSystemTheme.colorSemanticScheme.warning,
            dismissable = true,
            onConfirm = { onConfirm() },
            onDismiss = { onDismiss() },
        )
    }
}

/**
 * Confirmation for leaving the current project; the title names the project and the message
 * depends on whether a paired vehicle will be unpaired.
 */
@Composable
private fun exitProjectDialogs(
    projectName: String,
    isUnpairable: Boolean,
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Nothing is composed when the flag is false, so the dialog appears and vanishes with the
    // caller's state.
    if (showDialog) {
        DecisionDialog(
            title = stringResource(R.string.menu_exit_project_title, projectName),
            description = if (isUnpairable) {
                stringResource(R.string.menu_exit_project_message_unpair)
            } else {
                stringResource(R.string.menu_exit_project_message)
            },
            confirmText = stringResource(R.string.menu_exit_project_primary),
            dismissText = stringResource(R.string.menu_exit_project_secondary),
            icon = R.drawable.ic_warning,
            color = DesignSystemTheme.colorSemanticScheme.error,
            dismissable = true,
            onConfirm = { onConfirm() },
            onDismiss = { onDismiss() },
        )
    }
}

/**
 * Outer frame shared by every state: a scrolling full-size column with a close button and, below
 * it, a row that takes the remaining height for the content.
 */
@Composable
private fun showMainMenuCommonContainer(
    action: (UiEvent) -> Unit,
    content: @Composable RowScope.() -> Unit = {}
) {
    BottomSheetHaptics.Container {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Close sends OnBackPressed to the view model rather than finishing the screen itself.
            IconButton(
                onClick = { action(UiEvent.OnBackPressed) },
                modifier = Modifier
                    .wrapContentSize()
                    .testTag("menu_close")
                    .padding(start = 12.dp, top = 8.dp, bottom = 8.dp)
            ) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_close
                    ),
                    contentDescription = null
                )
            }
            // weight(1f) gives the content all height below the close button; content runs in
            // RowScope, so the error dialog and the menu are siblings in this row.
            Row(modifier = Modifier.weight(1f)) {
                content()
            }
        }
    }
}

/**
 * Picks the menu for the current state; each branch first shows any error dialog and then the
 * menu.
 */
@Composable
private fun showMainMenuContainer(
    state: UserState,
    action: (UiEvent) -> Unit
) {
    // The when covers each UserState case, so a new state type has to be handled here.
    when (state) {
        // While loading, only the frame and its close button are shown.
        UserState.Loading -> showMainMenuCommonContainer(action = action)

        is UserState.AuthorizedUser -> showMainMenuCommonContainer(action = action) {
            showMainMenuErrors(state, action)
            showAuthorizedMainMenu(
                state = state,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                action = action
            )
        }

        is UserState.NotAuthorizedUser -> showMainMenuCommonContainer(action = action) {
            showMainMenuErrors(state, action)
            showNotAuthorizedMainMenu(
                state = state,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                action = action
            )
        }
    }
}

/**
 * Shows the connection-error dialog while the state carries an error; Loading never does.
 */
@Composable
private fun showMainMenuErrors(
    state: UserState,
    action: (UiEvent) -> Unit
) {
    // The error is read from whichever user state is active.
    val error = when (state) {
        UserState.Loading -> null
        is UserState.AuthorizedUser -> state.error
        is UserState.NotAuthorizedUser -> state.error
    }

    // Both dialog buttons send the same close request.
    val onRetry = { action(UiEvent.OnCloseRequested) }

    // Because the dialog is passed visible = true, it stays on screen until a new state arrives
    // without an error.
    when (error) {
        null -> doNothing()

        // Only the Unknown error is matched; it maps to the connection-error dialog.
        UserError.Unknown -> ConnectionErrorDecisionDialog(
            visible = true,
            onRetry = onRetry,
            onCancel = onRetry
        )
    }
}

/**
 * Entry composable: wires the DI module, view model and navigator, turns the view model's one-shot
 * actions into activity and navigation work, and draws the themed menu from the collected state.
 */
@Composable
internal fun MainMenuScreen() {
    // The view model and the navigator below are resolved from this module, so both must be bound
    // in it.
    withDI(RootDiModule.module) {
        val viewModel: MainMenuViewModel by rememberViewModel()
        // Every new state recomposes the menu; collectAsState starts from the flow's current
        // value.
        val state by viewModel.state.collectAsState()
        val context = LocalContext.current
        // Injected function that opens a deep link built by the given factory, using the given
        // context.
        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()

        // The menu loads when the screen is created; the view model's one-shot actions close the
        // menu, open the chosen section or custom link, or go back to the start after exiting the project.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { viewModel.handleEvent(UiEvent.OnRetryRequested) }
        // Events are consumed once, so a repeated or already-handled event does nothing.
        LaunchedEffectWithLifecycle {
            viewModel.singleEvent.collect { event ->
                when (val action = event?.consume()) {
                    // Finishes only when the context is an Activity; any other context makes this
                    // a no-op.
                    MenuAction.Dismiss -> (context as? Activity)?.finish()
                    // Relaunches the app's own launch intent; if the package has none, nothing
                    // happens.
                    MenuAction.Close -> context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                        // CLEAR_TASK only works together with NEW_TASK; together they drop the
                        // current task before the launch activity starts in a new one.
                        context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    }
                    is MenuAction.NavigateToCustomLink -> navigator(context, WebviewRoutes.route(action.url))
                    is MenuAction.NavigateToSection -> navigator(context, action.menuItem.link)
                    // A null event, or one that gave no action when consumed, is ignored.
                    null -> Unit
                }
            }
        }
        // All UI events from every row, dialog and button go straight to handleEvent.
        AppTheme { showMainMenuContainer(state = state, action = viewModel::handleEvent) }
    }
}

/** The link that opens each section of the menu. */
private val MenuItem.link: (String) -> DeepLinkRequest
    get() = when (this) {
        // The when has no else branch, so it must name every MenuItem; a new menu item needs its
        // link here or the code will not compile.
        MenuItem.About -> aboutLink
        MenuItem.ContactSupport -> ContactSupportRoutes.route
        MenuItem.DeveloperMode -> developmentRequest
        MenuItem.ExitProject -> galnoTecFactory
        MenuItem.Login -> draleBex
        MenuItem.NotificationCenter -> notificationCenterFactory
        MenuItem.OwnerNotifications -> ownerNotificationsFactory
        MenuItem.Profile2 -> profileLink
        MenuItem.TripsHistory -> bookingsHistoryQuery
        MenuItem.Wallet -> paymentMethodLink
    }
