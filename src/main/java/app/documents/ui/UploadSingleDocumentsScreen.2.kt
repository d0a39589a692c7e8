/*
 * Shows a screen for uploading one document of a given type. The public composable gets a view
 * model from a DI scope, sends user actions to it as events, and turns the one-shot effects it
 * emits into either a local bottom-sheet flag or calls to the caller's navigation callbacks. UI
 * state flows from the view model's state flow into a private container, which lays out a scaffold
 * with a collapsing top bar, scrolling content and dialogs. System back and the top bar's
 * navigation click both send the same BackPressed event, so the view model alone decides what
 * leaving means.
 */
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

/**
 * The flags and usage reach the view model only through Initialize. The four callbacks run only
 * when a matching effect arrives, never directly from user input.
 */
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
    withDI(documentsDi()) {
        // withDI above makes the documents bindings visible here, so rememberViewModel resolves
        // the view model from that scope.
        val vm by rememberViewModel<UploadSingleDocumentViewModel>()
        val onEvent: (UploadSingleDocumentEvent) -> Unit = vm::handleEvent

        // Each new state value from the view model recomposes the container below with it.
        val state by vm.uiState.collectAsStateWithLifecycle()

        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()
        // This flag decides whether ModalBottomSheet is in the composition at all, while
        // sheetState only drives its show and hide animation.
        var showBottomSheet by remember { mutableStateOf(false) }

        // The sheet is animated away first and removed afterwards, because clearing the flag at
        // once would drop it without the hide animation. The isVisible check keeps the flag set if
        // the hide ends with the sheet still showing, so its state and the flag stay in step.
        val hideBottomSheet: () -> Unit = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) showBottomSheet = false
            }
        }

        // System back is always intercepted and turned into an event, so this screen never pops
        // itself.
        BackHandler { onEvent(UploadSingleDocumentEvent.BackPressed) }

        // Keyed only on documentType, so Initialize is sent on first composition and again only
        // when the type changes. New values for the other arguments alone do not re-initialize.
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

        LaunchedEffectWithLifecycle {
            vm.effects.collect {
                // Only OpenImagePicker stays local by showing the sheet. The upload and skip
                // branches pass on the type carried by the effect, not the documentType parameter.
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
            // A swipe or scrim tap has already dismissed the sheet, so the flag is cleared
            // directly here rather than through hideBottomSheet.
            ModalBottomSheet(
                onDismissRequest = { showBottomSheet = false },
                sheetState = sheetState,
                shape = DesignSystemTheme.shapes.large,
                containerColor = MaterialTheme.colorScheme.background,
                dragHandle = {},
            ) {
                // Picker actions go to handlePickerEvent, a separate entry point from handleEvent.
                // Closing from inside the sheet uses the animated hideBottomSheet path.
                DocumentPickerSheet(
                    onPickerEvent = vm::handlePickerEvent,
                    onDismiss = hideBottomSheet,
                )
            }
        }

        // The container gets only state and the event callback, never the view model, so it can be
        // driven by any state value.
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
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

        // The title follows the document type held in state rather than the screen's parameter, so
        // it reflects whatever the view model currently holds.
        val title = documentTitle(state.documentType)

        // The nestedScroll connection lets the content's vertical scroll collapse the top bar. In
        // the content's modifier, the scaffold padding is applied before the scroll and the 16 dp
        // after it, so the 16 dp moves with the content.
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

            // The dialogs are placed in the same content slot after the content and send their
            // actions through the same event callback.
            UploadSingleDocumentDialogs(
                state = state,
                onEvent = onEvent
            )
        }
    }
}
