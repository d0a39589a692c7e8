/*
 * Hosts a document upload flow whose logic lives in a view model taken from the main DI container.
 * The public screen sends lifecycle, back-press and input data to the view model as events and
 * turns its one-shot effects into closing the Activity. It also collects the view model's state
 * and passes it, with the event handler, to the private container. The container draws dialogs and
 * the single-document upload screen from that state and reports user actions back through the same
 * handler.
 */
package app.documents.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.topbar.NavigationType
import app.document2.DocumentFlowType
import app.documents.R
import app.di.main.MainDi
import app.documents2.ScreenEvent
import app.documents2.InitialDocumentsEvent as UploadDocumentsByTypeUiEvent
import app.documents2.UploadDocumentsByTypeUiState
import app.documents2.UploadDocumentsError
import documents.viewmodel.UploadDocumentsByTypeViewModel
import app.state.ConsumableEvent
import app.theme.DesignSystemTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import app.theme.GiravoltaTheme
import app.ui.dialogs.DecisionDialog
import app.ui.dialogs.LoadingDialog
import dialog2.UnknownErrorDialog
import compose.lifecycle.LaunchedEffectWithLifecycle
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UploadDocumentsByTypeContainer(
    documentFlowType: DocumentFlowType,
    state: UploadDocumentsByTypeUiState,
    onEvent: (UploadDocumentsByTypeUiEvent) -> Unit
) {
    GiravoltaTheme {
        // Exit-confirmation visibility is kept only in this composition, not in the view model;
        // onDocumentsRetried sets it and either dialog button clears it.
        var showDialog by remember { mutableStateOf(false) }
        val hideDialog = { showDialog = false }
        // Confirmation shown before leaving the flow
        if (showDialog) {
            DecisionDialog(
                title = stringResource(R.string.upload_documents_exit_dialog_title),
                description = stringResource(R.string.upload_documents_exit_dialog_description),
                confirmText = stringResource(R.string.upload_documents_exit_dialog_confirm),
                dismissText = stringResource(R.string.common_btn_cancel),
                icon = R.drawable.ic_upload_documents_exit,
                color = DesignSystemTheme.colorSemanticScheme.primary,
                dismissable = true,
                onConfirm = {
                    onEvent.invoke(UploadDocumentsByTypeUiEvent.InitialStarted)
                    hideDialog.invoke()
                },
                onDismiss = hideDialog
            )
        }
        // Each dialog is checked on its own, so loading, error and exit dialogs can show at the
        // same time.
        if (state.isLoading) {
            LoadingDialog()
        }

        // Only the UploadGeneric error shows this dialog; any other error value draws nothing
        // here. Retry and dismiss both send the same event.
        if (state.error == UploadDocumentsError.UploadGeneric) {
            UnknownErrorDialog(
                true,
                onRetry = { onEvent(UploadDocumentsByTypeUiEvent.InitialStarted) },
                onDismiss = { onEvent(UploadDocumentsByTypeUiEvent.InitialStarted) }
            )
        }

        // With no missing type, no upload screen is drawn and only the dialogs above can appear.
        // Skipping is not allowed but warns, and a retry opens the exit confirmation instead of
        // sending an event.
        state.firstMissingDocumentType?.let { singlePreviewableDocument ->
            UploadSingleDocumentScreen(
                documentType = singlePreviewableDocument,
                allowSkip = false,
                warnOnSkip = true,
                navigationType = NavigationType.BACK,
                flowType = documentFlowType,
                onDocumentsCompleted = { onEvent(UploadDocumentsByTypeUiEvent.InitialStarted) },
                onDocumentsRetried = { showDialog = true },
                onDocumentUploaded = { onEvent(UploadDocumentsByTypeUiEvent.OnDocumentTypeUploaded(it)) },
                onDocumentSkipped = { onEvent(UploadDocumentsByTypeUiEvent.OnDocumentTypeSkipped(it)) }
            )
        }
    }
}

@Composable
fun UploadDocumentsByTypeScreen(
    inputScreenData: UploadDocumentsByTypeInputScreenData
) {
    withDI(MainDi.di) {
        val viewModel by rememberViewModel<UploadDocumentsByTypeViewModel>()
        // The safe cast gives null when the context is not an Activity, and finishActivity then
        // does nothing.
        val context = LocalContext.current as? Activity
        val finishActivity: () -> Unit = { context?.finish() }
        val onEvent = viewModel::handleEvent

        // Back press sends the event directly, without the confirmation dialog.
        BackHandler {
            onEvent(UploadDocumentsByTypeUiEvent.InitialStarted)
        }

        // The initial event carries documentsType from the input, and the effect runs on
        // ON_CREATE.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            viewModel.handleEvent(
                UploadDocumentsByTypeUiEvent.OnInitialized(inputScreenData.documentsType)
            )
        }
        LaunchedEffectWithLifecycle {
            // A null event, or a null result from consume, is skipped.
            viewModel.effects.collect { event: ConsumableEvent<ScreenEvent>? ->
                event?.consume()?.let {
                    when (it) {
                        // ScreenDismissed is the only case handled, and it closes the hosting
                        // Activity.
                        ScreenEvent.ScreenDismissed -> finishActivity.invoke()
                    }
                }
            }
        }

        // The state is collected with the lifecycle, so each new value recomposes the container.
        UploadDocumentsByTypeContainer(
            documentFlowType = inputScreenData.usageType,
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = onEvent
        )
    }
}
