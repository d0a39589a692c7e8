package app.documents.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.topbar.AppTopBar
import app.compose.topbar.NavigationType
import app.document2.DocumentConfiguration
import app.document2.DocumentType2 as DocumentType
import app.document2.DocumentsUsage
import app.documents.R
import app.documents.di.documentsDi
import app.documents2.DocumentPickerSheet
import app.documents2.UploadSingleDocumentError
import app.documents2.UploadSingleDocumentEvent
import app.documents2.UploadSingleDocumentUiState
import app.projectconfig.domain.DocumentType2
import app.ui.dialogs.ConfirmationDialog
import app.ui.dialogs.DecisionDialog
import app.ui.dialogs.LoadingDialog
import app.ui.modifier.dashedBorder
import app.theme.DesignSystemTheme
import app.theme.AppTheme
import app.testing.testTag
import coil.compose.AsyncImage
import dialog2.ErrorDialog
import compose.lifecycle.LaunchedEffectWithLifecycle
import kotlinx.coroutines.launch
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.kodein.di.compose.withDI
import ui.buttons.FilledButton
import ui.util.noOp
import documents.viewmodel.UploadSingleDocumentEffect
import documents.viewmodel.UploadSingleDocumentViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadSingleDocumentScreen(
    documentType: DocumentType2,
    isRegistrationProcess: Boolean,
    hasToWarnSave: Boolean,
    navigationType: NavigationType,
    documentsUsage: DocumentsUsage,
    onWarnClose: () -> Unit,
    onWarnUnsavedChanges: () -> Unit,
    onDocumentUploaded: (DocumentType2) -> Unit,
    onDocumentSkipped: (DocumentType2) -> Unit,
) {
    // The view model is resolved from the documents DI container, and everything inside shares it.
    withDI(documentsDi()) {
        val vm by rememberViewModel<UploadSingleDocumentViewModel>()
        val onEvent: (UploadSingleDocumentEvent) -> Unit = vm::handleEvent

        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // state.
        val state by vm.uiState.collectAsStateWithLifecycle()

        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()
        var showBottomSheet by remember { mutableStateOf(false) }

        // The sheet is removed from composition only after the hide animation finishes and the
        // sheet really ended up hidden; clearing the flag first would cut the animation off. If a
        // drag stops the hide, the sheet stays shown.
        val hideBottomSheet: () -> Unit = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) showBottomSheet = false
            }
        }

        // Every system back press is intercepted and handed to the view model, the same as the top
        // bar navigation click. Leaving the screen happens only through the effects collected
        // below.
        BackHandler { onEvent(UploadSingleDocumentEvent.BackPressed) }

        // Keyed on documentType only, so a change to usage, registration or warning flags alone
        // does not send Initialize again.
        LaunchedEffect(documentType) {
            onEvent(
                UploadSingleDocumentEvent.Initialize(
                    documentsUsage,
                    documentType,
                    isRegistrationProcess,
                    hasToWarnSave,
                )
            )
        }

        // One-shot effects from the view model become either the sheet flag or a call to one of
        // the screen callbacks.
        LaunchedEffectWithLifecycle {
            vm.effects.collect {
                when (it) {
                    is UploadSingleDocumentEffect.OpenImagePicker -> showBottomSheet = true
                    is UploadSingleDocumentEffect.DocumentUploaded -> onDocumentUploaded(it.type)
                    is UploadSingleDocumentEffect.DocumentSkipped -> onDocumentSkipped(it.type)
                    is UploadSingleDocumentEffect.WarnUnsavedChanges -> onWarnUnsavedChanges()
                    is UploadSingleDocumentEffect.WarnClose -> onWarnClose()
                }
            }
        }

        if (showBottomSheet) {
            ModalBottomSheet(
                onDismissRequest = { showBottomSheet = false },
                sheetState = sheetState,
                shape = DesignSystemTheme.shapes.large,
                containerColor = MaterialTheme.colorScheme.background,
                dragHandle = {},
            ) {
                // Picker results go to a separate view model handler, not through onEvent. The
                // picker's own dismiss animates the sheet closed, while a swipe or outside tap
                // (onDismissRequest) drops the flag at once.
                DocumentPickerSheet(
                    onPickerEvent = vm::handlePickerEvent,
                    onDismiss = hideBottomSheet,
                )
            }
        }

        UploadSingleDocumentContainer(
            state = state,
            navigationType = navigationType,
            onEvent = onEvent,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UploadSingleDocumentContainer(
    state: UploadSingleDocumentUiState,
    navigationType: NavigationType,
    onEvent: (UploadSingleDocumentEvent) -> Unit
) {
    AppTheme {
        // The scaffold's nestedScroll connection lets the content's vertical scroll collapse the
        // top bar.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

        // The screen title depends on the screen-level DocumentType2. Each image's labels depend
        // on its own configuration's DocumentType. Any other DocumentType2 value gives an empty
        // title.
        val title = when (state.documentType) {
            DocumentType2.ID_CARD -> stringResource(R.string.id_card_screen_title)
            DocumentType2.DRIVING_LICENSE -> stringResource(R.string.driving_license_screen_title)
            DocumentType2.SELF_PORTRAIT -> stringResource(R.string.self_portrait_screen_title)
            DocumentType2.SIGNED_LETTER -> stringResource(R.string.signed_letter_screen_title)
            else -> ""
        }

        // In the content modifier below, the scaffold insets are applied before verticalScroll so
        // they stay fixed. The 16.dp padding comes after it and scrolls with the content.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                AppTopBar(
                    title = title,
                    navigationType = navigationType,
                    scrollBehavior = scrollBehavior,
                    onNavigationClick = { onEvent(UploadSingleDocumentEvent.BackPressed) },
                )
            },
        ) { paddingValues ->
            UploadSingleDocumentContent(
                state = state,
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                onEvent = onEvent,
            )

            // Dialogs are placed in the scaffold content, so they show over the top bar and
            // content whenever the state asks for them.
            UploadSingleDocumentDialogs(
                state = state,
                onEvent = onEvent
            )
        }
    }
}

@Composable
private fun UploadSingleDocumentContent(
    state: UploadSingleDocumentUiState,
    modifier: Modifier = Modifier,
    onEvent: (UploadSingleDocumentEvent) -> Unit
) {
    // Local to this content and lost if it leaves composition, so a pending warning is not kept in
    // the view model state.
    var showWarning by remember { mutableStateOf(false) }

    if (showWarning) {
        // Only confirm sends SaveDocuments. Both dismiss paths just close the dialog.
        ConfirmationDialog(
            title = stringResource(R.string.warning_dialog_title),
            message = stringResource(R.string.warning_dialog_message),
            confirmText = stringResource(R.string.warning_dialog_confirm),
            dismissText = stringResource(R.string.warning_dialog_cancel),
            icon = R.drawable.ic_warning,
            iconColor = DesignSystemTheme.iconColors.warning,
            showDismissButton = true,
            onConfirm = {
                onEvent(UploadSingleDocumentEvent.SaveDocuments)
                showWarning = false
            },
            onDismiss = { showWarning = false },
            onDismissRequest = { showWarning = false },
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Absolute.spacedBy(36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The optional message and the skip button below both depend on isOptional, so they always
        // appear together.
        if (state.isOptional) {
            Text(
                text = stringResource(R.string.optional_document_message),
                color = DesignSystemTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                style = DesignSystemTheme.typography.titleMedium,
            )
        }

        // isUploaded comes from the map key, not the path. A document without an entry shows the
        // placeholder and its path is never loaded. Each test tag is the document type's name, so
        // two configurations of one type share a tag.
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

        DocumentDescription(state.documentType, Modifier.fillMaxWidth())

        // With hasToWarnSave set, the click only opens the confirmation dialog, and SaveDocuments
        // is sent from its confirm button. Without it, saving starts at once.
        FilledButton(
            text = stringResource(R.string.save_button),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("documents_save"),
            maxLines = 1,
            enabled = state.isSaveEnabled,
            onClick = {
                if (state.hasToWarnSave) {
                    showWarning = true
                } else {
                    onEvent(UploadSingleDocumentEvent.SaveDocuments)
                }
            }
        )

        if (state.isOptional) {
            // clickable comes after wrapContentWidth and the bottom padding, so only the icon and
            // text are tappable, not the full row width or the padding.
            OptionalDocumentButton(
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp)
                    .clickable { onEvent(UploadSingleDocumentEvent.SkipDocument) }
            )
        }
    }
}


@Composable
private fun UploadSingleDocumentDialogs(
    state: UploadSingleDocumentUiState,
    onEvent: (UploadSingleDocumentEvent) -> Unit
) {
    AppTheme {
        val onDocumentUploadedConfirmed = { onEvent(UploadSingleDocumentEvent.ImageUploadStarted) }
        // Dismissing the error dialog sends a retry event rather than only closing it.
        val onErrorDismissed = { onEvent(UploadSingleDocumentEvent.ImageUploadRetried) }

        if (state.isLoading) {
            LoadingDialog()
        }

        // Confirming and dismissing this dialog both send ImageUploadStarted, so the dialog offers
        // no way to decline.
        if (state.isDocumentUploaded && state.hasToWarnSave) {
            DecisionDialog(
                stringResource(R.string.document_uploaded_dialog_title),
                null,
                stringResource(R.string.document_uploaded_dialog_message),
                R.drawable.ic_document_uploaded,
                DesignSystemTheme.iconColors.success,
                false,
                onDocumentUploadedConfirmed,
                onDocumentUploadedConfirmed,
            )
        } else if (state.isDocumentUploaded) {
            // Without a save warning the upload is confirmed right away.
            onDocumentUploadedConfirmed()
        }

        // Only the generic error has a dialog. A null error shows nothing.
        when (state.error) {
            UploadSingleDocumentError.Generic -> ErrorDialog(false, onErrorDismissed, onErrorDismissed)
            null -> noOp()
        }
    }
}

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
        // Only the self portrait gets its own icon. Every other type shows the upload icon.
        val image = when (documentConfiguration.documentType) {
            DocumentType.SELF_PORTRAIT -> painterResource(R.drawable.ic_self_portrait)
            else -> painterResource(R.drawable.ic_upload)
        }

        Icon(
            painter = image,
            contentDescription = null,
            modifier = Modifier.size(65.dp),
            tint = DesignSystemTheme.colorScheme.onSurface,
        )

        Text(
            when (documentConfiguration.documentType) {
                DocumentType.ID_CARD -> stringResource(R.string.upload_id_front_document)
                DocumentType.ID_CARD_BACK -> stringResource(R.string.upload_id_back_document)
                DocumentType.DRIVING_LICENSE_FRONT -> stringResource(R.string.upload_driving_license_front)
                DocumentType.DRIVING_LICENSE_BACK -> stringResource(R.string.upload_driving_license_back)
                DocumentType.SELF_PORTRAIT -> stringResource(R.string.take_self_portrait)
                DocumentType.SIGNED_LETTER -> stringResource(R.string.upload_signed_letter)
                // UNKNOWN reuses the ID front prompt so the placeholder always has a label.
                DocumentType.UNKNOWN -> stringResource(R.string.upload_id_front_document)
            },
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 8.dp),
            color = DesignSystemTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            style = DesignSystemTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun DocumentImage(
    documentConfiguration: DocumentConfiguration,
    documentPath: String,
    isUploaded: Boolean,
    onEvent: (UploadSingleDocumentEvent) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The retry text, the image and the placeholder all request the picker for this same
    // documentId.
    val onClick = { onEvent(UploadSingleDocumentEvent.OnImagePickerRequested(documentConfiguration.documentId)) }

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
                    Text(
                        when (documentConfiguration.documentType) {
                            DocumentType.ID_CARD -> stringResource(R.string.id_card_front_title)
                            DocumentType.ID_CARD_BACK -> stringResource(R.string.id_card_back_title)
                            DocumentType.DRIVING_LICENSE_FRONT -> stringResource(R.string.driving_license_front_title)
                            DocumentType.DRIVING_LICENSE_BACK -> stringResource(R.string.driving_license_back_title)
                            DocumentType.SELF_PORTRAIT -> stringResource(R.string.self_portrait_title)
                            DocumentType.SIGNED_LETTER -> stringResource(R.string.signed_letter_title)
                            // UNKNOWN has no heading text. The weight still keeps the retry link
                            // pushed to the end.
                            DocumentType.UNKNOWN -> ""
                        },
                        modifier = Modifier.weight(1f),
                        color = DesignSystemTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        style = DesignSystemTheme.typography.titleMedium,
                    )

                    Text(
                        text = stringResource(R.string.retry_document_image_button),
                        modifier = Modifier.clickable { onClick() },
                        color = DesignSystemTheme.colorScheme.primary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End,
                        style = DesignSystemTheme.typography.bodyLarge,
                    )
                }

                // The image keeps the same 16:9 frame as the placeholder and is cropped to fill
                // it, so replacing a document does not change the layout height.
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
            // clickable comes after the dashed border, so the whole bordered 16:9 box is the tap
            // target.
            DocumentPlaceholder(
                documentConfiguration,
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .dashedBorder(
                        DesignSystemTheme.colorScheme.outline,
                        RoundedCornerShape(12.dp),
                        2.dp,
                    )
                    .clickable { onClick() }
            )
        }
    }
}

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
            tint = DesignSystemTheme.colorScheme.onSurface,
        )

        Text(
            stringResource(R.string.skip_document),
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("registration_section_document_button_skip"),
            color = DesignSystemTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            style = DesignSystemTheme.typography.bodyLarge,
        )
    }
}

/**
 * No text is drawn for SIGNED_LETTER, other values or null, although SIGNED_LETTER has a title.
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
            color = DesignSystemTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            style = DesignSystemTheme.typography.bodyMedium,
        )
    }
}
