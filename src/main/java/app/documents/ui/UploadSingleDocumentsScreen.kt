package app.documents.ui

import R.E0_2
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
import app.documents2.DocumentUploadState
import app.documents2.UploadSingleDocumentUiEvent
import app.document2.DocumentFlowType
import app.projectconfig.domain.DocumentType2
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import documents.viewmodel.UploadSingleDocumentViewModel
import imagepicker.ImagePickerScreen
import kotlinx.coroutines.launch
import org.kodein.di.compose.rememberViewModel

@Composable
fun UploadSingleDocumentContainer(
    state: DocumentUploadState,
    navigationType: NavigationType,
    onEvent: (UploadSingleDocumentUiEvent) -> Unit,
    title: String,
    actionItems: E0_2
) {
    Scaffold(
        topBar = {
            val optionalLabel = if (state.canSkip) {
                "$title ${stringResource(R.string.optional)}"
            } else title

            CollapsingToolbar(
                title = optionalLabel,
                navigationType = navigationType,
                actionItems = actionItems,
                onBack = { onEvent(UploadSingleDocumentUiEvent.PickerStarted) }
            )
        }
    ) { innerPadding ->
        showUploadSingleDocumentDialogs(state = state, onUiEvent = onEvent)
        showUploadSingleDocumentContent(
            state = state,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                .verticalScroll(rememberScrollState()),
            onUiEvent = onEvent
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadSingleDocumentScreen(
    flowType: DocumentFlowType,
    documentType: DocumentType2,
    title: String,
    allowSkip: Boolean,
    warnOnSkip: Boolean,
    navigationType: NavigationType = NavigationType.BackArrow,
    actionItems: E0_2,
    onDocumentsCompleted: () -> Unit,
    onDocumentsRetried: () -> Unit,
    onDocumentUploaded: (DocumentType2) -> Unit,
    onDocumentSkipped: (DocumentType2) -> Unit
) {
    val viewModel: UploadSingleDocumentViewModel by rememberViewModel()
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Saveable so an open picker sheet is shown again after the activity is recreated.
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }
    val state by viewModel.state
    val onEvent: (UploadSingleDocumentUiEvent) -> Unit = viewModel::handleEvent

    // System back and the toolbar back arrow both send PickerStarted instead of navigating
    // directly.
    BackHandler {
        onEvent(UploadSingleDocumentUiEvent.PickerStarted)
    }

    // Keyed only on flowType and documentType, so a change to allowSkip or warnOnSkip alone does
    // not re-initialize the upload.
    LaunchedEffect(flowType, documentType) {
        onEvent(
            UploadSingleDocumentUiEvent.OnDocumentUploadInitialized(
                flowType,
                documentType,
                allowSkip,
                warnOnSkip
            )
        )
    }

    // Keyed on Unit so the collector starts once while this screen is composed and is not
    // restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.effects.collect {
            // A null emission, or a consumed value matching no branch, falls through to else and
            // is ignored.
            when (val event = it?.consume()) {
                DocumentEvent.DocumentsStarted -> {
                    // The sheet opens only through this effect, never from a direct UI event.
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
            sheetState.hide()
        }.invokeOnCompletion {
            // invokeOnCompletion also runs if hide() is cancelled, so the flag is cleared only
            // when the sheet really ended hidden; otherwise it stays in composition.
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

    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                showBottomSheet = false
            },
            sheetState = sheetState
        ) {
            ImagePickerScreen(
                cropEnabled = true,
                onProvideFile = { file ->
                    file?.let { viewModel.handleEvent(UploadSingleDocumentUiEvent.OnDocumentImageSelected(it)) }
                    hideImagePickerBottomSheet()
                }
            )
        }
    }
}
