/*
 * Drives the registration document-upload flow from the state of a view model that is injected
 * inside a scope built from registerDocumentsModule(). The collected state decides which overlays
 * appear and which document type the single-document upload step shows. User actions go back to
 * the view model as events through handleEvent. A local flag, kept outside the view model,
 * controls the missing-file warning.
 */
package app.documents.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.compose.topbar.NavigationType
import app.di.ModuleScope as DiModuleScope
import app.di.injectViewModel
import app.document2.DocumentFlowType
import app.documents.R
import app.documents.di.registerDocumentsModule
import app.documents2.RegisterDocumentsError
import app.documents2.DocumentTypeEvent as RegisterDocumentsUiEvent
import app.documents2.RegisterDocumentsUiState
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui.dialogs.DecisionDialog
import app.ui.dialogs.LoadingDialog
import dialog2.ConnectionErrorDecisionDialog
import documents.viewmodel.RegisterDocumentsViewModel

@Composable
fun RegisterDocumentsScreen() {
    // The view model is resolved inside this scope, so the bindings from registerDocumentsModule()
    // are available to injectViewModel.
    DiModuleScope(registerDocumentsModule()) {
        val viewModel: RegisterDocumentsViewModel = injectViewModel()
        // collectAsState makes the container recompose each time the view model emits a new state.
        val uiState = viewModel.state.collectAsState().value
        RegisterDocumentsContainer(
            state = uiState,
            onEvent = viewModel::handleEvent
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RegisterDocumentsContainer(
    state: RegisterDocumentsUiState,
    onEvent: (RegisterDocumentsUiEvent) -> Unit,
) {
    AppTheme {
        // The flag is kept across recompositions but is lost when this composable leaves the
        // composition, and the view model never sees it.
        var isMissingFileAlert by remember { mutableStateOf(false) }
        val hideMissingFileAlert = { isMissingFileAlert = false }
        val showMissingFileAlert = { isMissingFileAlert = true }

        if (isMissingFileAlert) {
            // Confirming sends SkipCurrentDocType and then closes the alert, while dismissing only
            // closes it.
            DecisionDialog(
                title = stringResource(R.string.common_warning),
                description = stringResource(R.string.upload_doc_missing_file_warning),
                confirmText = stringResource(R.string.skip_document),
                dismissText = stringResource(R.string.common_btn_cancel),
                icon = R.drawable.ic_warning,
                color = DesignSystemTheme.colorSemanticScheme.error,
                dismissable = true,
                onConfirm = {
                    onEvent(RegisterDocumentsUiEvent.SkipCurrentDocType)
                    hideMissingFileAlert()
                },
                onDismiss = hideMissingFileAlert
            )
        }

        //LOADING
        if (state.isLoading) {
            // Each overlay check is independent, so the loading dialog can appear over the error
            // dialog and the upload step at the same time.
            LoadingDialog()
        }

        //ERROR
        if (state.error == RegisterDocumentsError.Generic) {
            // Only the Generic error opens this dialog, and nothing hides it here, so it stays
            // visible until the state's error changes.
            ConnectionErrorDecisionDialog(
                visible = true,
                onCancel = {
                    onEvent(RegisterDocumentsUiEvent.SkipCurrentDocType)
                },
                onRetry = {
                    onEvent(RegisterDocumentsUiEvent.DocumentTypeRetried)
                },
            )
        }

        //STEPS
        state.firstMissingDocumentType?.let {
            // When firstMissingDocumentType is null, no upload step is shown.
            val usageType = DocumentFlowType.REGISTRATION

            // Completing or retrying only opens the local warning, while skipping or uploading
            // sends the document type to the view model.
            UploadSingleDocumentScreen(
                documentType = it,
                allowSkip = true,
                warnOnSkip = false,
                navigationType = NavigationType.CLOSE,
                flowType = usageType,
                onDocumentsCompleted = showMissingFileAlert,
                onDocumentsRetried = showMissingFileAlert,
                onDocumentSkipped = { documentType -> onEvent(RegisterDocumentsUiEvent.OnDocumentTypeSkipped(documentType)) },
                onDocumentUploaded = { documentType -> onEvent(RegisterDocumentsUiEvent.OnDocumentTypeUploaded(documentType)) }
            )
        }

    }
}
