/*
 * Builds the Compose screen where a user finishes an account after single sign-on by choosing a
 * country code, entering a phone number and switching on two legal toggles. The public entry point
 * sets up a DI scope, gets the view model and a navigator, and turns one-shot navigation events
 * into deep-link navigation or closing activities. It then collects the view model's UI state and
 * hands it, together with the view model's event handler, to a container. The container keeps only
 * the bottom sheet's visibility, the sheet state and the toolbar scroll behavior. Every user
 * action goes back as an SsoEvent, and the form, error dialogs and continue button all redraw from
 * that one state object.
 */
package cydaza.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import org.kodein.di.compose.rememberViewModel

import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import app.di.ModuleScope
import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.deeplink.WebviewRoutes
import app.deeplink.signIn
import app.navigation.di.CoreNavigationModule.navigationModule
import auth.sso.SsoNavigationCommand
import compose.lifecycle.LaunchedEffectWithLifecycle
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import app.ui.connection.NoConnectionDialog
import app.ui.dialogs.ConfirmationDialog
import app.ui.dialogs.decisionDialog
import app.ui.interaction.createAnInteractionSourceOnReleasePressInteraction
import app.selectcountry.SelectCountryComponent
import app.selectcountry.SelectCountryListConfig
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import app.ui.util.doNothing
import auth.sso.SSOCompleteAccountUiState as SsoCompleteAccountUiState
import auth.sso.SsoError
import auth.sso.SsoEvent
import country.Country
import cydaza.di.ssoCompleteAccountModule
import cydaza.resources.R
import sso.viewmodel.SSOCompleteAccountViewModel as SsoCompleteAccountViewModel
import ui.buttons.FilledButton
import ui.compose.textfields.CoreTextField

/////////////////////////////////////////////////////////////////////
// Main Composable (Screen Container)
/////////////////////////////////////////////////////////////////////

@Composable
fun SSOCompleteAccountScreen() {
    // The view model and navigator below are looked up inside this scope, so those lookups have to
    // stay inside the block to find the bindings from these two modules.
    ModuleScope(listOf(ssoCompleteAccountModule(), navigationModule)) {
        val viewModel by rememberViewModel<SsoCompleteAccountViewModel>()
        val context = LocalContext.current
        // The navigator takes a context and a function that builds a DeepLinkRequest from a
        // String; each navigation branch below passes such a builder rather than a finished
        // request.
        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
        // Each navigation command is handled once; back and up close the task's activities.
        LaunchedEffectWithLifecycle {
            // A null event, or a consume() call that returns null, reaches the null branch and is
            // ignored.
            viewModel.singleEvent.collect { event ->
                when (val command = event?.consume()) {
                    is SsoNavigationCommand.NavigateToNextStep -> navigator(context, command.navigationCommand)
                    is SsoNavigationCommand.NavigateToWebView -> navigator(context, WebviewRoutes.route(command.url))
                    SsoNavigationCommand.NavigateToSignIn -> navigator(context, signIn)
                    // If the context is not an Activity, the safe cast gives null and nothing is
                    // closed.
                    SsoNavigationCommand.NavigateBack, SsoNavigationCommand.NavigateUp -> (context as? Activity)?.finishAffinity()
                    null -> Unit
                }
            }
        }
        // Every new state the view model emits recomposes the container, and that is the only way
        // the fields, switches and dialogs change.
        val state by viewModel.state.collectAsState()
        SSOCompleteAccountContainer(
            state = state,
            onEvent = viewModel::handleEvent
        )
    }
}

/////////////////////////////////////////////////////////////////////
// Components
/////////////////////////////////////////////////////////////////////
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SSOCompleteAccountContainer(
    state: SsoCompleteAccountUiState,
    onEvent: (SsoEvent) -> Unit,
) {
    AppTheme {
        // Sheet visibility is local UI state kept with remember, not rememberSaveable, so it is
        // not restored if the activity is recreated.
        var isSheetVisible by remember { mutableStateOf(false) }
        // skipPartiallyExpanded makes the sheet open straight to full height, with no
        // half-expanded stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val showCountryCodeSheet: () -> Unit = { isSheetVisible = true }
        // Opens the country code sheet when the read-only country code field is released
        val interactionSource = createAnInteractionSourceOnReleasePressInteraction({ showCountryCodeSheet() })
        // exitUntilCollapsed, together with the nestedScroll connection on the Scaffold, collapses
        // the toolbar as the form scrolls up and expands it again at the top.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

        Scaffold(
            modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingToolbar(
                    title = stringResource(R.string.label_complete_account_title),
                    navigationType = NavigationType.BACK,
                    scrollBehavior = scrollBehavior,
                    onNavigationPressed = { onEvent(SsoEvent.OnBackClicked) },
                )
            },
            bottomBar = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
                ) {
                    // The button is enabled only while state.isFormValid is true; that flag comes
                    // from the view model and is not checked here.
                    FilledButton(
                        text = stringResource(R.string.label_complete_account_continue),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
                            .fillMaxWidth(),
                        enabled = state.isFormValid,
                        onClick = { onEvent(SsoEvent.OnContinueClicked) }
                    )
                }
            }
        ) { paddingValues ->
            SSOSelectCountryCodeBottomSheet(
                visible = isSheetVisible,
                sheetState = sheetState,
                onDismiss = { isSheetVisible = false },
                onSelect = { selectedCountry ->
                    onEvent(SsoEvent.OnCountryCodeChanged(selectedCountry.phoneCode))
                }
            )

            // The dialogs are composed inside the scaffold content next to the form, so they
            // appear over the filled-in form rather than replacing it.
            SSOCompleteAccountErrors(
                error = state.error,
                onEvent = onEvent
            )

            // paddingValues is applied before verticalScroll so the scrolling area sits between
            // the top and bottom bars, while the horizontal padding after the scroll insets the
            // content inside it.
            SSOCompleteAccountForm(
                state = state,
                interactionSource = interactionSource,
                onCountryCodeClick = { showCountryCodeSheet() },
                onEvent = onEvent,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun SSOCompleteAccountErrors(
    error: SsoError?,
    onEvent: (SsoEvent) -> Unit
) {
    // Every dismiss or confirm path in these dialogs, except the timeout dialog's negative button,
    // ends in this lambda, so closing an error dialog sends OnRetryClicked.
    val onDismissError = { onEvent(SsoEvent.OnRetryClicked) }

    when (error) {
        // The no-connection, server and generic errors all share one dialog, and both of its
        // callbacks send the retry.
        SsoError.NoInternetError, SsoError.ServerError, SsoError.GenericError -> NoConnectionDialog(
            true,
            { onDismissError() },
            { onDismissError() }
        )

        SsoError.InvalidCredentialsError -> {
            ConfirmationDialog(
                stringResource(R.string.label_confirmation_header),
                stringResource(R.string.label_confirmation_description),
                stringResource(R.string.label_error_invalid_credentials),
                R.drawable.ic_indicator_warning,
                DesignSystemTheme.colorSemanticScheme.warning,
                true,
                { onDismissError() },
                { onDismissError() }
            )
        }

        // "Try again" sends OnTimeoutErrorConfirmed before OnRetryClicked; "Cancel" closes the
        // screen as back does. Dismissing sends only the retry.
        SsoError.TimeoutError -> decisionDialog(
            stringResource(R.string.label_complete_account_timeout_error_title),
            stringResource(R.string.label_complete_account_timeout_error_description),
            stringResource(R.string.label_complete_account_timeout_error_CTA),
            stringResource(R.string.label_complete_account_timeout_error_hint),
            R.drawable.ic_indicator_warning,
            DesignSystemTheme.colorSemanticScheme.warning,
            onPositiveClick = { onEvent(SsoEvent.OnTimeoutErrorConfirmed); onDismissError() },
            onNegativeClick = { onEvent(SsoEvent.OnBackClicked) },
            onDismissRequest = onDismissError
        )

        // With no error no dialog is shown, and the else branch also shows nothing for any other
        // error value.
        null -> doNothing()

        else -> {}
    }
}

/**
 * Stateless form: it shows the values from state and sends each edit as an event without changing
 * anything locally.
 */
@Composable
private fun SSOCompleteAccountForm(
    state: SsoCompleteAccountUiState,
    interactionSource: MutableInteractionSource,
    onCountryCodeClick: () -> Unit,
    onEvent: (SsoEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
    ) {
        Text(
            text = stringResource(R.string.label_complete_account_header),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.colorScheme.text,
            style = DesignSystemTheme.typographySemanticScheme.title
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The country code is read-only and ignores typed changes. It changes only through the
            // sheet's OnCountryCodeChanged event, which carries the phone code.
            CoreTextField(
                value = state.countryCode,
                modifier = Modifier.width(130.dp),
                label = stringResource(R.string.label_complete_account_country_code),
                isError = false,
                singleLine = true,
                readOnly = true,
                maxLines = 1,
                trailingIcon = R.drawable.ic_country_code_field,
                enabled = true,
                showTrailingIcon = true,
                interactionSource = interactionSource,
                onTrailingIconClick = { onCountryCodeClick() },
                onValueChange = { doNothing() }
            )

            // Each typed value is sent unfiltered as OnPhoneNumberChanged. The trailing icon sends
            // an empty string, which asks the view model to clear the number.
            CoreTextField(
                value = state.phoneNumber,
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.label_complete_account_phone_number),
                isError = false,
                singleLine = true,
                readOnly = false,
                maxLines = 1,
                trailingIcon = R.drawable.ic_phone_number_field,
                enabled = true,
                showTrailingIcon = true,
                onTrailingIconClick = { onEvent(SsoEvent.OnPhoneNumberChanged("")) },
                onValueChange = { phoneNumber ->
                    onEvent(SsoEvent.OnPhoneNumberChanged(phoneNumber))
                }
            )
        }

        // The switch's new boolean is dropped and OnTermsChecked carries no value, so the view
        // model decides the resulting checked state.
        LegalRowContent(
            checked = state.isTermsAndConditionsAccepted,
            prefix = stringResource(R.string.label_complete_account_terms_prefix),
            linkText = stringResource(R.string.label_complete_account_terms_link),
            onLinkClick = { onEvent(SsoEvent.OnTermsClicked) },
            onCheckedChange = { onEvent(SsoEvent.OnTermsChecked) },
            modifier = Modifier.fillMaxWidth()
        )

        // Built like the terms row, with privacy events and state.isPrivacyPolicyAccepted.
        LegalRowContent(
            checked = state.isPrivacyPolicyAccepted,
            prefix = stringResource(R.string.label_complete_account_privacy_prefix),
            linkText = stringResource(R.string.label_complete_account_privacy_link),
            onLinkClick = { onEvent(SsoEvent.OnPrivacyClicked) },
            onCheckedChange = { onEvent(SsoEvent.OnPrivacyChecked) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Shows the country picker in a modal sheet only while visible is true and reports the chosen
 * Country through onSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SSOSelectCountryCodeBottomSheet(
    visible: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onSelect: (Country) -> Unit
) {
    // This scope is tied to the sheet composable and runs the hide animation when a country is
    // picked.
    val scope = rememberCoroutineScope()

    // When visible is false the sheet is not composed at all, so opening and closing are driven
    // only by the container's flag.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier
                .padding(top = 80.dp)
                .fillMaxSize(),
            sheetState = sheetState,
            shape = DesignSystemTheme.shapes.top,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = {}
        ) {
            SelectCountryComponent(
                SelectCountryListConfig(),
                Modifier
                    .fillMaxSize()
                    .padding(top = 24.dp)
            ) { selectedCountry ->
                // Hide the sheet first, then report the selection
                scope.launch {
                    // hide() suspends until the hide animation finishes or the coroutine is
                    // cancelled.
                    sheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion runs after both a normal finish and a cancellation, so
                    // visibility is reset only if the sheet really ended up hidden.
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                    // The selection is reported even if the hide was cancelled; the container uses
                    // only the country's phoneCode.
                    onSelect(selectedCountry)
                }
            }
        }
    }
}

/**
 * One legal line: wrapping text with an underlined link part, followed by a switch. Tapping the
 * prefix or the link calls onLinkClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun LegalRowContent(
    checked: Boolean,
    prefix: String,
    linkText: String,
    onLinkClick: () -> Unit,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier
) {
    // CenterVertically keeps the switch centered against the text, even when the text wraps onto
    // several lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the switch does not use, so long text wraps
        // inside it and the switch stays at the end of the row.
        FlowRow(
            modifier = Modifier.weight(1f)
        ) {
            // The trailing space keeps the prefix and the link from running together when both fit
            // on one line.
            Text(
                text = "$prefix ",
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable { onLinkClick() },
                color = DesignSystemTheme.colorScheme.text,
                textAlign = TextAlign.Start,
                style = DesignSystemTheme.typographySemanticScheme.body
            )
            Text(
                text = linkText,
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable { onLinkClick() },
                color = DesignSystemTheme.colorScheme.text,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Start,
                style = DesignSystemTheme.typographySemanticScheme.body
            )
        }
        // The switch shows only the checked value passed in; a toggle changes it only after the
        // view model emits new state.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange() },
            modifier = Modifier.wrapContentHeight()
        )
    }
}
