/*
 * Builds the upload screen for one document type, where the user attaches an image for each
 * configured side and then saves or skips. UploadSingleDocumentScreen owns the view model,
 * forwards every user action to it as a picker event, and reacts to one-shot effects by opening
 * the image picker sheet or calling the navigation callbacks. The rendered state flows down
 * through the container into the dialogs and the content. Two enums named DocumentType2 are used:
 * the projectconfig one picks the screen (title, description), and the document2 one, imported as
 * DocumentType, labels each side such as ID_CARD_BACK.
 */
package app.documents.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.documents2.DocumentEvent
import app.documents2.UploadSingleDocumentUiState as DocumentUploadState
import app.documents2.DocumentPickerEvent as UploadSingleDocumentUiEvent
import app.document2.DocumentFlowType
import app.projectconfig.domain.DocumentType2
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import documents.viewmodel.UploadSingleDocumentViewModel
import imagepicker.ImagePickerScreen
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.document2.DocumentConfiguration
import app.document2.DocumentType2 as DocumentType
import app.documents.R
import app.documents2.DocumentsDestination
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import app.testing.testTag
import app.ui.dialogs.ConfirmationDialog
import app.ui.dialogs.DecisionDialog
import app.ui.dialogs.LoadingDialog
import app.ui.modifier.dashedBorder
import app.ui.util.doNothing
import coil.compose.AsyncImage
import dialog2.UnknownErrorDialog
import ui.buttons.FilledButton
import org.kodein.di.compose.rememberViewModel

/**
 * Stateless shell: everything it shows comes from state, and every interaction goes out through
 * onEvent, so it can be driven without the view model. actionItems is the toolbar scroll behaviour
 * that the collapsing toolbar receives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadSingleDocumentContainer(
    state: DocumentUploadState,
    navigationType: NavigationType,
    onEvent: (UploadSingleDocumentUiEvent) -> Unit,
    title: String,
    actionItems: TopAppBarScrollBehavior
) {
    // When the state allows skipping, the toolbar title gets the localized optional word appended,
    // for example "Driving licence" plus that suffix. The dialogs are composed before the
    // scrollable content inside the same padding.
    Scaffold(
        topBar = {
            val optionalLabel = if (state.canSkip()) {
                "$title ${stringResource(R.string.optional)}"
            } else title

            CollapsingToolbar(
                title = optionalLabel,
                navigationType = navigationType,
                scrollBehavior = actionItems,
                onNavigationPressed = { onEvent(UploadSingleDocumentUiEvent.PickerStarted) }
            )
        }
    ) { innerPadding ->
        UploadSingleDocumentDialogs(state = state, onEvent = onEvent)
        // The inner padding keeps the content clear of the collapsing toolbar, and verticalScroll
        // lets the column of document images grow past the screen height.
        UploadSingleDocumentContent(
            state = state,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                .verticalScroll(rememberScrollState()),
            onEvent = onEvent
        )
    }
}

/**
 * Entry point that wires the view model to the container and the picker sheet. title defaults to
 * documentTitle of the screen-level type. The four document callbacks are only invoked from view
 * model effects, never directly from UI clicks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadSingleDocumentScreen(
    flowType: DocumentFlowType,
    documentType: DocumentType2,
    title: String = documentTitle(documentType),
    allowSkip: Boolean,
    warnOnSkip: Boolean,
    navigationType: NavigationType = NavigationType.BACK,
    actionItems: TopAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState()),
    onDocumentsCompleted: () -> Unit,
    onDocumentsRetried: () -> Unit,
    onDocumentUploaded: (DocumentType2) -> Unit,
    onDocumentSkipped: (DocumentType2) -> Unit
) {
    val viewModel: UploadSingleDocumentViewModel by rememberViewModel()
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Collecting with lifecycle awareness stops updates while the screen is below the started
    // state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val onEvent: (UploadSingleDocumentUiEvent) -> Unit = viewModel::handleEvent

    // System back sends the same PickerStarted event as the toolbar navigation icon, so both exits
    // go through the view model.
    BackHandler {
        onEvent(UploadSingleDocumentUiEvent.PickerStarted)
    }

    // Re-sends initialization only when flowType or documentType changes. A new allowSkip or
    // warnOnSkip on its own does not restart this effect.
    LaunchedEffect(flowType, documentType) {
        onEvent(
            UploadSingleDocumentUiEvent.OnInitialized(
                flowType,
                documentType,
                allowSkip,
                warnOnSkip
            )
        )
    }

    // Keyed on Unit, so a single collector lives for the whole time the screen is composed.
    LaunchedEffect(Unit) {
        viewModel.effects.collect {
            // Each effect is consumed before dispatch. A null effect, or a consume result matching
            // none of the branches, falls through to the empty else.
            when (val event = it?.consume()) {
                DocumentEvent.DocumentsStarted -> {
                    // The view model asks for an image by emitting DocumentsStarted, which is what
                    // makes the picker sheet appear.
                    showBottomSheet = true
                }

                DocumentEvent.DocumentsCompleted -> {
                    onDocumentsCompleted()
                }

                DocumentEvent.DocumentsRetried -> {
                    onDocumentsRetried()
                }

                is DocumentEvent.DocumentUploaded -> {
                    onDocumentUploaded(event.documentType)
                }

                is DocumentEvent.DocumentSkipped -> {
                    onDocumentSkipped(event.documentType)
                }

                else -> {}
            }
        }
    }

    // Hides the sheet and drops it from composition once it is no longer visible
    val hideImagePickerBottomSheet: () -> Unit = {
        scope.launch {
            // The hide animation runs first, and the flag is cleared only after it finishes, so
            // the sheet slides away instead of vanishing.
            sheetState.hide()
        }.invokeOnCompletion {
            // The check guards against a sheet that became visible again before the hide
            // completed. In that case it stays in composition.
            if (!sheetState.isVisible) {
                showBottomSheet = false
            }
        }
    }

    UploadSingleDocumentContainer(
        state = state,
        navigationType = navigationType,
        onEvent = onEvent,
        title = title,
        actionItems = actionItems
    )

    // showBottomSheet is saveable, so an open picker survives configuration changes. A user
    // dismissal clears the flag directly, without the animated hide.
    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                showBottomSheet = false
            },
            sheetState = sheetState
        ) {
            // A null file, such as a cancelled pick, sends no event but still hides the sheet. A
            // non-null file is reported before the hide starts.
            ImagePickerScreen(
                allowImageCompressionInResult = true,
                onResult = { file ->
                    file?.let { viewModel.handleEvent(UploadSingleDocumentUiEvent.OnDocumentImageSelected(it)) }
                    hideImagePickerBottomSheet()
                }
            )
        }
    }
}

/** The screen's title for [documentType]; any other value gives an empty title. */
@Composable
private fun documentTitle(documentType: DocumentType2?): String =
    when (documentType) {
        DocumentType2.ID_CARD -> stringResource(R.string.id_card_screen_title)
        DocumentType2.DRIVING_LICENSE -> stringResource(R.string.driving_license_screen_title)
        DocumentType2.SELF_PORTRAIT -> stringResource(R.string.self_portrait_screen_title)
        DocumentType2.SIGNED_LETTER -> stringResource(R.string.signed_letter_screen_title)
        else -> ""
    }

/**
 * Lays out the optional notice, one image slot per configured side, the description, the save
 * button and, when allowed, the skip action.
 */
@Composable
private fun UploadSingleDocumentContent(
    state: DocumentUploadState,
    modifier: Modifier = Modifier,
    onEvent: (UploadSingleDocumentUiEvent) -> Unit
) {
    // The save warning flag is plain remembered state, so a configuration change closes an open
    // warning.
    var showWarning by remember { mutableStateOf(false) }

    if (showWarning) {
        DecisionDialog(
            title = stringResource(R.string.warning_dialog_title),
            description = stringResource(R.string.warning_dialog_message),
            confirmText = stringResource(R.string.warning_dialog_confirm),
            dismissText = stringResource(R.string.warning_dialog_cancel),
            icon = R.drawable.ic_warning,
            color = DesignSystemTheme.colorSemanticScheme.warning,
            dismissable = true,
            onConfirm = {
                onEvent(UploadSingleDocumentUiEvent.ImageUploadStarted)
                showWarning = false
            },
            onDismiss = { showWarning = false },
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Absolute.spacedBy(36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        if (state.canSkip()) {
            Text(
                text = stringResource(R.string.optional_document_message),
                color = AppTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                style = AppTheme.typography.titleMedium,
            )
        }

        // A slot counts as filled when its documentId is a key in documentImageMap. For example,
        // with a front and a back configuration and only the front id in the map, the front shows
        // its image and the back gets an empty path and the placeholder.
        state.documentsConfiguration.forEach { documentConfiguration ->
            val absolutePath = state.documentImageMap[documentConfiguration.documentId]?.absolutePath ?: ""

            DocumentImage(
                documentConfiguration,
                absolutePath,
                state.documentImageMap.containsKey(documentConfiguration.documentId),
                onEvent,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(documentConfiguration.documentType.name)
            )
        }

        // Gets the screen-level type, not a per-side type, so one description covers all sides.
        DocumentDescription(state.documentType, Modifier.fillMaxWidth())

        // Save is enabled only when the state reports every document uploaded. If hasToWarnSave is
        // set, a click opens the warning dialog, and the upload starts only through its confirm
        // action.
        FilledButton(
            text = stringResource(R.string.save_button),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("documents_save"),
            maxLines = 1,
            enabled = state.areAllDocumentsUploaded(),
            onClick = {
                if (state.hasToWarnSave) {
                    showWarning = true
                } else {
                    onEvent(UploadSingleDocumentUiEvent.ImageUploadStarted)
                }
            }
        )

        // Because clickable follows the bottom padding in the modifier chain, the 16 dp padding
        // area does not react to taps. The skip action sends ImageUploadRetried.
        if (state.canSkip()) {
            OptionalDocumentButton(
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp)
                    .clickable { onEvent(UploadSingleDocumentUiEvent.ImageUploadRetried) }
            )
        }
    }
}


/**
 * Overlays driven only by state flags. Several can show at once, for example loading together with
 * an error.
 */
@Composable
private fun UploadSingleDocumentDialogs(
    state: DocumentUploadState,
    onEvent: (UploadSingleDocumentUiEvent) -> Unit
) {
    AppTheme {
        val onDocumentUploadedConfirmed = { onEvent(UploadSingleDocumentUiEvent.ImageRemoved) }
        val onErrorDismissed = { onEvent(UploadSingleDocumentUiEvent.PickerResumed) }

        if (state.isLoading) {
            LoadingDialog()
        }

        // With a save warning, the uploaded confirmation dialog sends ImageRemoved from both its
        // confirm and dismiss callbacks, so every way of closing it reports the same event.
        if (state.isDocumentUploaded && state.hasToWarnSave) {
            ConfirmationDialog(
                stringResource(R.string.document_uploaded_dialog_title),
                stringResource(R.string.document_uploaded_dialog_message),
                stringResource(R.string.document_uploaded_dialog_confirm),
                R.drawable.ic_document_uploaded,
                DesignSystemTheme.colorSemanticScheme.success,
                false,
                onDocumentUploadedConfirmed,
                onDocumentUploadedConfirmed,
            )
        } else if (state.isDocumentUploaded) {
            // Without a save warning the upload is confirmed right away.
            LaunchedEffect(Unit) {
                onDocumentUploadedConfirmed()
            }
        }

        // For the start destination error, retry and dismiss both send PickerResumed. A null error
        // shows nothing.
        when (state.error) {
            DocumentsDestination.DocumentsDestinationStart -> UnknownErrorDialog(onRetry = onErrorDismissed, onDismiss = onErrorDismissed)
            null -> doNothing()
        }
    }
}

/**
 * Empty-slot content: an icon above a prompt telling the user which side to provide. The prompt
 * carries the meaning, so the icon has no content description.
 */
@Composable
private fun DocumentPlaceholder(
    documentConfiguration: DocumentConfiguration,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the self portrait gets its own icon. Every other side shares the upload icon.
        val image = when (documentConfiguration.documentType) {
            DocumentType.SELF_PORTRAIT -> painterResource(R.drawable.ic_self_portrait)
            else -> painterResource(R.drawable.ic_upload)
        }

        Icon(
            painter = image,
            contentDescription = null,
            modifier = Modifier.size(65.dp),
            tint = AppTheme.colorScheme.onSurface,
        )

        Text(
            when (documentConfiguration.documentType) {
                DocumentType.ID_CARD -> stringResource(R.string.upload_id_front_document)
                DocumentType.ID_CARD_BACK -> stringResource(R.string.upload_id_back_document)
                DocumentType.DRIVING_LICENSE_FRONT -> stringResource(R.string.upload_driving_license_front)
                DocumentType.DRIVING_LICENSE_BACK -> stringResource(R.string.upload_driving_license_back)
                DocumentType.SELF_PORTRAIT -> stringResource(R.string.take_self_portrait)
                DocumentType.SIGNED_LETTER -> stringResource(R.string.upload_signed_letter)
                // UNKNOWN reuses the ID card front prompt instead of an empty label.
                DocumentType.UNKNOWN -> stringResource(R.string.upload_id_front_document)
            },
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 8.dp),
            color = AppTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            style = AppTheme.typography.bodyLarge,
        )
    }
}

/**
 * Shows either the picked image under a title row with a retry link, or the dashed placeholder.
 * Both states open the picker for this slot's documentId.
 */
@Composable
private fun DocumentImage(
    documentConfiguration: DocumentConfiguration,
    documentPath: String,
    isUploaded: Boolean,
    onEvent: (UploadSingleDocumentUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {

    // One shared click handler, so the retry text, the image and the placeholder all request the
    // picker for the same documentId.
    val onClick = { onEvent(UploadSingleDocumentUiEvent.OnImagePickerRequested(documentConfiguration.documentId)) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (isUploaded) {
            Column(verticalArrangement = Arrangement.Absolute.spacedBy(8.dp)) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                ) {
                    // weight(1f) lets the title take the remaining row width, which pushes the
                    // retry link to the end. UNKNOWN gets an empty title.
                    Text(
                        when (documentConfiguration.documentType) {
                            DocumentType.ID_CARD -> stringResource(R.string.id_card_front_title)
                            DocumentType.ID_CARD_BACK -> stringResource(R.string.id_card_back_title)
                            DocumentType.DRIVING_LICENSE_FRONT -> stringResource(R.string.driving_license_front_title)
                            DocumentType.DRIVING_LICENSE_BACK -> stringResource(R.string.driving_license_back_title)
                            DocumentType.SELF_PORTRAIT -> stringResource(R.string.self_portrait_title)
                            DocumentType.SIGNED_LETTER -> stringResource(R.string.signed_letter_title)
                            DocumentType.UNKNOWN -> ""
                        },
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        style = AppTheme.typography.titleMedium,
                    )

                    Text(
                        text = stringResource(R.string.retry_document_image_button),
                        modifier = Modifier.clickable { onClick() },
                        color = AppTheme.colorScheme.primary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End,
                        style = AppTheme.typography.bodyLarge,
                    )
                }

                // The image is cropped into a 16:9 frame to match the placeholder's footprint, so
                // a slot keeps its size when it fills.
                AsyncImage(
                    model = documentPath,
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(16f / 9f)
                        .shadow(1.dp, RoundedCornerShape(12.dp))
                        .clickable { onClick() }
                        .fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
            }
        } else {
            // The dashed border marks the empty slot, drawn with the same 12 dp corner shape as
            // the filled image.
            DocumentPlaceholder(
                documentConfiguration,
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .dashedBorder(
                        AppTheme.colorScheme.outline,
                        RoundedCornerShape(12.dp),
                        2.dp,
                    )
                    .clickable { onClick() }
            )
        }
    }
}

/**
 * Only draws the skip icon and label. The caller's modifier supplies the click handling.
 */
@Composable
private fun OptionalDocumentButton(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
    ) {

        Icon(
            painter = painterResource(R.drawable.ic_skip),
            contentDescription = null,
            tint = AppTheme.colorScheme.onSurface,
        )

        Text(
            stringResource(R.string.skip_document),
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("registration_section_document_button_skip"),
            color = AppTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            style = AppTheme.typography.bodyLarge,
        )
    }
}

/**
 * Only ID card, driving licence and self portrait have a description. For any other type or null,
 * no Text is emitted, so nothing takes space in the parent column.
 */
@Composable
private fun DocumentDescription(documentType: DocumentType2?, modifier: Modifier = Modifier) {
    when (documentType) {
        DocumentType2.ID_CARD -> stringResource(R.string.id_card_description)
        DocumentType2.DRIVING_LICENSE -> stringResource(R.string.driving_license_description)
        DocumentType2.SELF_PORTRAIT -> stringResource(R.string.self_portrait_description)
        else -> null
    }?.let {
        Text(
            text = it,
            modifier = modifier,
            color = AppTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            style = AppTheme.typography.bodyMedium,
        )
    }
}
