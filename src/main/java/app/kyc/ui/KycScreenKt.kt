/*
 * Renders the kyc form screen inside the kycDI scope and connects it to KycViewModel in both
 * directions. User actions become KycScreenEvent values that go to handleEvent, and the view
 * model's KycUiState comes back and recomposes the scaffold, the form and the dialogs. One-shot
 * provider effects arrive separately on kycTokenState and are turned into provider calls,
 * navigation, a switch to the manual flow, or finishing the activity. Only transient UI state
 * lives here: which bottom sheet is open and which document kind the shared country sheet is
 * filling. The form's identity section appears only once state.isInitialized is true, and the
 * screen sends OnInitialized when the lifecycle reaches ON_CREATE.
 */
package app.kyc.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.kyc.R
import app.kyc.di.kycDI
import deeplink.DeepLinkRequest as Destination
import app.selectcountry.SelectCountryComponent
import app.selectcountry.SelectCountryListConfig
import app.singletons2.KycViewModel
import app.theme.DesignSystemTheme
import app.theme.GiravoltaTheme
import app.ui.dialogs.ConfirmationDialog
import app.ui.dialogs.LoadingDialog
import app.ui.dialogs.decisionDialog as DecisionDialog
import app.ui.interaction.createAnInteractionSourceOnReleasePressInteraction as rememberClickableInteractionSource
import app.ui.util.openAppSettings
import country.Country
import dialog2.ConnectionErrorDecisionDialog
import app.dialogs.UnknownErrorDialog
import kotlinx.coroutines.launch
import kyc2.KycProviderEvent
import kyc2.KycScreenEvent
import kyc2.KycUiState
import kyc3.DocumentType2
import kyc3.KycDocumentIssuingCountry
import kyc3.KycState
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.kodein.di.compose.withDI
import ui.compose.textfields.CoreTextField

/**
 * Entry composable. It resolves the view model and a navigator function from the DI container,
 * forwards lifecycle, back and provider effects into events, and hands the current state to the
 * stateless KycContent.
 */
@Composable
fun showKycScreen(inputScreenData: KycScreenInputData) {
    // Every rememberViewModel and rememberInstance call below resolves its binding from kycDI,
    // because it runs inside this block.
    withDI(kycDI) {
        val context = LocalContext.current
        val viewModel: KycViewModel by rememberViewModel()
        // The navigator binding is a plain function taking a Context and a String-to-Destination
        // factory. The navigate lambda on the next line fills in the current context, so call
        // sites pass only the factory, such as effect.navigationCommand.
        val navigator: (Context, (String) -> Destination) -> Unit by rememberInstance()
        val navigate: ((String) -> Destination) -> Unit = { destination -> navigator(context, destination) }
        val onEvent = viewModel::handleEvent
        // Reading .value here subscribes this composable, so each new KycUiState recomposes
        // KycContent. The lifecycle-aware collector stops collecting while the lifecycle is below
        // STARTED.
        val uiState = viewModel.state.collectAsStateWithLifecycle().value
        // A safe cast is used because LocalContext is not guaranteed to be an Activity. When it
        // isn't, finishActivity does nothing.
        val activity = context as? Activity
        val finishActivity: () -> Unit = { activity?.finish() }

        // The system back gesture doesn't close the screen directly. It sends the same Back event
        // as the close icon in the top bar, so the view model decides what happens.
        BackHandler { onEvent(KycScreenEvent.Back) }
        // Passes the input documents and usage type to the view model. The form shows its identity
        // fields only after state.isInitialized turns true.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            onEvent(KycScreenEvent.OnInitialized(inputScreenData.documents, inputScreenData.usageType))
        }
        // Keyed on Unit, so the collector starts once and is not restarted by recomposition. It
        // keeps the context and inputScreenData captured on first composition. Each event is
        // consumed once.
        LaunchedEffect(Unit) {
            // A null emission and a null result from consume() both reach the null branch and are
            // ignored.
            viewModel.kycTokenState.collect { event ->
                when (val effect = event?.consume()) {
                    is KycProviderEvent.InitializeKycProvider, is KycProviderEvent.LaunchKycProvider ->
                        onKycProviderEvent(context, effect, onEvent)
                    is KycProviderEvent.NavigateToNextStep -> navigate(effect.navigationCommand)
                    // Documents that the identity check can't take go to the manual upload.
                    KycProviderEvent.Back -> inputScreenData.changeToManualFlow()
                    // Both effects end the screen by finishing the hosting activity. When the
                    // context is not an Activity, nothing happens.
                    KycProviderEvent.Retry, KycProviderEvent.Continue -> finishActivity()
                    null -> Unit
                }
            }
        }
        DisposableEffect(Unit) {
            onDispose { }
        }
        // KycContent gets only a state snapshot and the event sink, so every change it triggers
        // goes back through the view model.
        KycContent(uiState, onEvent)
    }
}

/**
 * Maps state.error to one dialog. A null error and any state not listed show nothing. None of the
 * buttons change local state, so a dialog stays on screen until the view model replaces
 * state.error.
 */
@Composable
private fun KycErrorDialog(state: KycState?, onEvent: (KycScreenEvent) -> Unit) {
    val context = LocalContext.current
    // Sends Continue only. It is the way out of every recoverable document error below.
    val retryAction = { onEvent(KycScreenEvent.Continue) }
    // Sends two separate events in this order, Continue and then Confirm, to handleEvent.
    val cancelAction = {
        onEvent(KycScreenEvent.Continue)
        onEvent(KycScreenEvent.Confirm)
    }
    // Opens the system settings page for the app first, then sends Continue so the permission
    // dialog is not shown again on its own.
    val settingsAction = {
        context.openAppSettings()
        onEvent(KycScreenEvent.Continue)
    }

    when (state) {
        // All three states share one call with showError = false. Closing or dismissing sends
        // Continue.
        KycState.InitialState, KycState.LoadingState, KycState.RetryState -> {
            UnknownErrorDialog(
                showError = false,
                onDismiss = retryAction,
                onClose = retryAction,
            )
        }
        // The view model reports a set-up that failed (no connection, no user) as SuccessState.
        KycState.SuccessState -> {
            val reconnectAction = { onEvent(KycScreenEvent.Submit) }
            // The first two callback slots both send Submit, which sets up again. The last one
            // sends Continue.
            ConnectionErrorDecisionDialog(true, reconnectAction, reconnectAction, retryAction)
        }
        // The failure dialog can't be dismissed. Its confirm and dismiss paths both run
        // cancelAction, so leaving it always sends Continue followed by Confirm.
        KycState.FailureState -> {
            ConfirmationDialog(
                title = stringResource(R.string.kyc_failure_title),
                description = stringResource(R.string.kyc_failure_text),
                confirmText = stringResource(R.string.kyc_failure_confirm),
                icon = R.drawable.ic_kyc_failure,
                color = DesignSystemTheme.colorSemanticScheme.error,
                dismissable = false,
                onConfirm = cancelAction,
                onDismiss = cancelAction,
            )
        }
        // The expired, not supported, not readable, identity mismatch and underage dialogs use the
        // same shape. Each has a warning colour, the ic_kyc_error icon, a shared confirm label, is
        // dismissable, and sends retryAction from both callbacks. Only the title and text strings
        // differ.
        KycState.ExpiredState -> {
            ConfirmationDialog(
                title = stringResource(R.string.kyc_document_expired_title),
                description = stringResource(R.string.kyc_document_expired_text),
                confirmText = stringResource(R.string.kyc_failure_confirm),
                icon = R.drawable.ic_kyc_error,
                color = DesignSystemTheme.colorSemanticScheme.warning,
                dismissable = true,
                onConfirm = retryAction,
                onDismiss = retryAction,
            )
        }
        KycState.DocumentNotSupportedState -> {
            ConfirmationDialog(
                title = stringResource(R.string.kyc_document_not_supported_title),
                description = stringResource(R.string.kyc_document_not_supported_text),
                confirmText = stringResource(R.string.kyc_failure_confirm),
                icon = R.drawable.ic_kyc_error,
                color = DesignSystemTheme.colorSemanticScheme.warning,
                dismissable = true,
                onConfirm = retryAction,
                onDismiss = retryAction,
            )
        }
        KycState.DocumentNotReadableState -> {
            ConfirmationDialog(
                title = stringResource(R.string.kyc_document_not_readable_title),
                description = stringResource(R.string.kyc_document_not_readable_text),
                confirmText = stringResource(R.string.kyc_failure_confirm),
                icon = R.drawable.ic_kyc_error,
                color = DesignSystemTheme.colorSemanticScheme.warning,
                dismissable = true,
                onConfirm = retryAction,
                onDismiss = retryAction,
            )
        }
        KycState.IdentityMismatchState -> {
            ConfirmationDialog(
                title = stringResource(R.string.kyc_identity_mismatch_title),
                description = stringResource(R.string.kyc_identity_mismatch_text),
                confirmText = stringResource(R.string.kyc_failure_confirm),
                icon = R.drawable.ic_kyc_error,
                color = DesignSystemTheme.colorSemanticScheme.warning,
                dismissable = true,
                onConfirm = retryAction,
                onDismiss = retryAction,
            )
        }
        KycState.UnderageState -> {
            ConfirmationDialog(
                title = stringResource(R.string.kyc_underage_title),
                description = stringResource(R.string.kyc_underage_text),
                confirmText = stringResource(R.string.kyc_failure_confirm),
                icon = R.drawable.ic_kyc_error,
                color = DesignSystemTheme.colorSemanticScheme.warning,
                dismissable = true,
                onConfirm = retryAction,
                onDismiss = retryAction,
            )
        }
        // This dialog can't be dismissed and stacks its buttons. The positive button opens
        // settings and then sends Continue. The negative button and a dismiss request both send
        // Continue only.
        KycState.PermissionDeniedState -> {
            DecisionDialog(
                title = stringResource(R.string.kyc_permission_denied_title),
                subtitle = stringResource(R.string.kyc_permission_denied_text),
                positive = stringResource(R.string.kyc_open_settings),
                negative = stringResource(R.string.kyc_failure_confirm),
                iconRes = R.drawable.ic_kyc_error,
                iconColor = DesignSystemTheme.colorSemanticScheme.warning,
                isDismissible = false,
                stackButtons = true,
                onPositiveClick = settingsAction,
                onNegativeClick = retryAction,
                onDismissRequest = retryAction,
            )
        }
        else -> Unit
    }
}

/**
 * Builds the scaffold: a large collapsing top bar with a close icon, the form as content, a bottom
 * button gated by form completeness, and the error and loading overlays.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun KycContent(state: KycUiState, onEvent: (KycScreenEvent) -> Unit) {
    GiravoltaTheme {
        // The collapse position is kept in rememberTopAppBarState, so it survives recomposition.
        // The nestedScroll modifier on the scaffold passes the form's scroll deltas to this
        // behaviour, which collapses the large bar as content scrolls up.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                LargeTopAppBar(
                    title = { Text(text = stringResource(R.string.kyc_title)) },
                    navigationIcon = {
                        IconButton(onClick = { onEvent(KycScreenEvent.Back) }) {
                            // The icon has no content description, so it is not given a spoken
                            // label.
                            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
                if (state.warnToClose) {
                    // Shown for as long as state.warnToClose is true. Confirming sends Close and
                    // cancelling sends Confirm.
                    CancelDialog(
                        onConfirmAction = { onEvent(KycScreenEvent.Close) },
                        onCancelAction = { onEvent(KycScreenEvent.Confirm) },
                    )
                }
            },
            bottomBar = {
                Column(Modifier.fillMaxWidth().padding(bottom = 32.dp)) {
                    // The button is enabled only while state.isFormComplete() returns true. A
                    // click sends KycScreenEvent.Skip.
                    Button(
                        onClick = { onEvent(KycScreenEvent.Skip) },
                        enabled = state.isFormComplete(),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    ) {
                        Text(text = stringResource(R.string.kyc_submit))
                    }
                }
            },
        ) { paddingValues ->
            KycForm(
                state = state,
                onEvent = onEvent,
                modifier = Modifier.padding(paddingValues).padding(start = 16.dp, top = 16.dp, end = 16.dp),
            )
            // The error dialog and the loading dialog are driven by independent fields, so both
            // can be composed at the same time.
            KycErrorDialog(state.error, onEvent)
            if (state.isLoading) LoadingDialog()
        }
    }
}

/**
 * Holds the sheet flags and the target document kind in remember. They are not saveable, so a
 * configuration change resets them and closes any open sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun KycForm(
    state: KycUiState,
    onEvent: (KycScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Stays null until either country field is tapped. The selection callback falls back to
    // IDENTITY while it is null.
    var identityKind by remember { mutableStateOf<KycDocumentIssuingCountry.IdentityDocumentKind?>(null) }
    // skipPartiallyExpanded opens the country list at full height. The type sheet, created later,
    // uses the default state and can rest half-expanded.
    val issuingCountrySheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showIssuingCountrySheet by remember { mutableStateOf(false) }

    val onIdentityCountryClick = {
        identityKind = KycDocumentIssuingCountry.IdentityDocumentKind.IDENTITY
        showIssuingCountrySheet = true
    }
    // The lambda given here and the trailing icon handler both call the same function, so
    // identityKind is always set before the shared sheet opens.
    val identityCountryInteractionSource = rememberClickableInteractionSource { onIdentityCountryClick() }

    val onDriverLicenseCountryClick = {
        identityKind = KycDocumentIssuingCountry.IdentityDocumentKind.DRIVER_LICENSE
        showIssuingCountrySheet = true
    }
    val driverLicenseCountryInteractionSource = rememberClickableInteractionSource { onDriverLicenseCountryClick() }

    val identityTypeSheetState = rememberModalBottomSheetState()
    var showIdentityTypeSheet by remember { mutableStateOf(false) }

    // The type sheet serves a single field, so it needs only a visibility flag and no target kind.
    val onIdentityTypeClick = { showIdentityTypeSheet = true }
    val identityTypeInteractionSource = rememberClickableInteractionSource { onIdentityTypeClick() }

    // One country sheet serves both the identity field and the driver licence field.
    KycIssuingCountryModalBottomSheets(
        showSheet = showIssuingCountrySheet,
        sheetState = issuingCountrySheetState,
        onDismissRequest = { showIssuingCountrySheet = false },
        onCountrySelected = { selectedCountry ->
            // The sheet is shared by both fields; the last tapped field decides the target
            val selection = KycDocumentIssuingCountry(
                identityKind ?: KycDocumentIssuingCountry.IdentityDocumentKind.IDENTITY,
                selectedCountry.name,
                selectedCountry.countryCodeISO3166,
            )
            when (selection.type) {
                KycDocumentIssuingCountry.IdentityDocumentKind.IDENTITY ->
                    onEvent(KycScreenEvent.OnIdentificationDocumentIssuingCountrySelected(selection))
                KycDocumentIssuingCountry.IdentityDocumentKind.DRIVER_LICENSE ->
                    onEvent(KycScreenEvent.OnDriverLicenseDocumentIssuingCountrySelected(selection))
            }
        },
    )

    // Lists the document types allowed by state.allowedIdentityDocuments. A pick sends
    // OnIdentificationDocumentTypeSelected.
    KycIdentityTypeModalBottomSheets(
        state = state,
        showSheet = showIdentityTypeSheet,
        sheetState = identityTypeSheetState,
        onDismissRequest = { showIdentityTypeSheet = false },
        onTypeSelected = { selectedIdentityDocumentType ->
            onEvent(KycScreenEvent.OnIdentificationDocumentTypeSelected(selectedIdentityDocumentType))
        },
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // This inner column is the scrolling container. Its scroll reaches the top bar's nested
        // scroll connection through the scaffold.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Text(
                text = stringResource(R.string.kyc_form_title),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colorScheme.textPrimary,
                style = DesignSystemTheme.typography.headerLarge,
            )

            // Until the view model reports isInitialized, the identity heading and both identity
            // fields are left out.
            if (state.isInitialized) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.kyc_form_identity),
                    modifier = Modifier.fillMaxWidth(),
                    color = DesignSystemTheme.colorScheme.textSecondary,
                    style = DesignSystemTheme.typography.headerMedium,
                )
                // The field is read-only and ignores edits. Its text changes only when the view
                // model stores a new issuing country. With no country stored it shows an empty
                // string.
                CoreTextField(
                    value = state.formIdentityDocumentIssuingCountry?.countryName ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.kyc_form_identity_country),
                    isError = false,
                    readOnly = true,
                    singleLine = true,
                    supportingText = null,
                    trailingIcon = R.drawable.ic_dropdown,
                    enabled = true,
                    interactionSource = identityCountryInteractionSource,
                    onTrailingIconClick = onIdentityCountryClick,
                    onValueChange = {},
                )
                Spacer(modifier = Modifier.height(12.dp))
                // This is an exhaustive when over DocumentType2 and null. Adding a new enum
                // constant stops it compiling until the new type gets a label here.
                val identityDocumentTypeText = when (state.formIdentityDocumentType) {
                    DocumentType2.ID_CARD -> stringResource(R.string.kyc_form_id_card)
                    DocumentType2.PASSPORT -> stringResource(R.string.kyc_form_passport)
                    DocumentType2.UNKNOWN -> stringResource(R.string.kyc_form_unknown_document)
                    null -> ""
                }
                // With hasIdentityDocumentMultipleTypes false, the field is passed enabled = false
                // and shows the single preset type.
                CoreTextField(
                    value = identityDocumentTypeText,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.kyc_form_identity_document_type),
                    isError = false,
                    readOnly = true,
                    singleLine = true,
                    supportingText = null,
                    trailingIcon = R.drawable.ic_dropdown,
                    enabled = state.hasIdentityDocumentMultipleTypes,
                    interactionSource = identityTypeInteractionSource,
                    onTrailingIconClick = onIdentityTypeClick,
                    onValueChange = {},
                )
            }

            // This check does not depend on isInitialized, so the driver licence section can
            // appear on its own whenever requiresDrivingLicense() is true.
            if (state.requiresDrivingLicense()) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.kyc_form_driver_license),
                    modifier = Modifier.fillMaxWidth(),
                    color = DesignSystemTheme.colorScheme.textSecondary,
                    style = DesignSystemTheme.typography.headerMedium,
                )
                CoreTextField(
                    value = state.driverLicenseIssuingCountryName ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.kyc_form_driver_license_country),
                    isError = false,
                    readOnly = true,
                    singleLine = true,
                    supportingText = null,
                    trailingIcon = R.drawable.ic_dropdown,
                    enabled = true,
                    interactionSource = driverLicenseCountryInteractionSource,
                    onTrailingIconClick = onDriverLicenseCountryClick,
                    onValueChange = {},
                )
            }
        }
    }
}

/**
 * Composes the type sheet only while showSheet is true. The empty dragHandle lambda means no
 * handle is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun KycIdentityTypeModalBottomSheets(
    state: KycUiState,
    showSheet: Boolean,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onTypeSelected: (DocumentType2) -> Unit,
) {
    // This scope belongs to the surrounding composition, not to the sheet, so the hide animation
    // can finish after the sheet's content leaves.
    val scope = rememberCoroutineScope()
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            shape = DesignSystemTheme.shapes.top,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = {},
        ) {
            // The callback below starts the hide animation and reports the chosen type straight
            // away, without waiting for the animation to end.
            IdentityTypeBottomSheetContent(
                allowedIdentityDocuments = AllowedIdentityDocuments(state.allowedIdentityDocuments),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(top = 32.dp),
            ) { selectedType ->
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs when the hide is cancelled. The check clears
                    // showSheet only if the sheet really ended hidden, so an interrupted hide
                    // leaves the flag true.
                    if (!sheetState.isVisible) {
                        onDismissRequest()
                    }
                }
                // The view model receives the selection during the hide animation, not after it.
                onTypeSelected(selectedType)
            }
        }
    }
}

/**
 * Same hide-then-dismiss flow as the type sheet, but the sheet fills the screen below a 190 dp top
 * offset so the search list has room.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun KycIssuingCountryModalBottomSheets(
    showSheet: Boolean,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onCountrySelected: (Country) -> Unit,
) {
    val scope = rememberCoroutineScope()
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .padding(top = 190.dp)
                .fillMaxSize(),
            sheetState = sheetState,
            shape = DesignSystemTheme.shapes.top,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = {},
        ) {
            // The component supplies the searchable country list. Its selection callback starts
            // the hide and forwards the country in the same order as the type sheet.
            SelectCountryComponent(
                config = SelectCountryListConfig(
                    title = stringResource(R.string.kyc_country_title),
                    searchLabel = stringResource(R.string.kyc_country_search),
                ),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 24.dp),
            ) { selectedCountry ->
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // Clears showSheet only once the sheet is no longer visible, so a cancelled
                    // hide keeps it open.
                    if (!sheetState.isVisible) {
                        onDismissRequest()
                    }
                }
                // The Country is passed on at once. KycForm turns it into a
                // KycDocumentIssuingCountry and picks the matching event.
                onCountrySelected(selectedCountry)
            }
        }
    }
}

/**
 * Confirms leaving the flow. Dismissing the dialog runs onConfirmAction, the same as the positive
 * button, so only the negative button takes the cancel path.
 */
@Composable
private fun CancelDialog(
    onConfirmAction: () -> Unit,
    onCancelAction: () -> Unit,
) {
    DecisionDialog(
        title = stringResource(R.string.kyc_cancel_title),
        subtitle = null,
        positive = stringResource(R.string.kyc_cancel_confirm),
        negative = stringResource(R.string.kyc_cancel_dismiss),
        iconRes = R.drawable.ic_kyc_cancel,
        iconColor = DesignSystemTheme.colorSemanticScheme.important,
        isDismissible = true,
        onPositiveClick = onConfirmAction,
        onNegativeClick = onCancelAction,
        onDismissRequest = onConfirmAction,
    )
}
