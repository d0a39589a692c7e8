package app.documents.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.compose.topbar.NavigationType
import app.di.DiModuleScope
import app.di.injectViewModel
import app.document2.DocumentFlowType
import app.documents.R
import app.documents.di.registerDocumentsModule
import app.documents2.RegisterDocumentsError
import app.documents2.RegisterDocumentsUiEvent
import app.documents2.RegisterDocumentsUiState
import app.theme.AppTheme
import app.theme.GalnotecTheme
import app.ui.dialogs.DecisionDialog
import app.ui.dialogs.LoadingDialog
import dialog2.ConnectionErrorDecisionDialog

@Composable
fun RegisterDocumentsScreen() {
    DiModuleScope(registerDocumentsModule()) {
        val viewModel: RegisterDocumentsViewModel = injectViewModel()
        val uiState = viewModel.uiState.collectAsState().value
        RegisterDocumentsContainer(
            state = uiState,
            onEvent = viewModel::onEvent
        )
    }
}

@Composable
private fun RegisterDocumentsContainer(
    state: RegisterDocumentsUiState,
    onEvent: (RegisterDocumentsUiEvent) -> Unit,
) {
    AppTheme {
        var isMissingFileAlert by remember { mutableStateOf(false) }
        val hideMissingFileAlert = { isMissingFileAlert = false }
        val showMissingFileAlert = { isMissingFileAlert = true }

        if (isMissingFileAlert) {
            DecisionDialog(
                title = stringResource(R.string.common_warning),
                null,
                message = stringResource(R.string.upload_doc_missing_file_warning),
                primaryButtonText = stringResource(R.string.common_btn_cancel),
                R.drawable.ic_warning,
                secondaryButtonColor = GalnotecTheme.colors.error,
                isShow = true,
                onPrimaryButtonClick = hideMissingFileAlert,
                onSecondaryButtonClick = {
                    onEvent(RegisterDocumentsUiEvent.SkipCurrentDocType)
                    hideMissingFileAlert()
                },
                onDismissRequest = hideMissingFileAlert
            )
        }

        //LOADING
        if (state.isLoading) {
            LoadingDialog()
        }

        //ERROR
        if (state.error == RegisterDocumentsError.Generic) {
            ConnectionErrorDecisionDialog(
                isShow = true,
                onCancelButtonClick = {
                    onEvent(RegisterDocumentsUiEvent.SkipCurrentDocType)
                },
                onRetryButtonClick = {
                    onEvent(RegisterDocumentsUiEvent.SkipCurrentDocType)
                },
            )
        }

        //STEPS
        state.firstMissingDocumentType?.let {
            val usageType = DocumentFlowType.REGISTRATION

            UploadSingleDocumentScreen(
                documentType = it,
                hasParent = true,
                needCloseAction = false,
                navigationType = NavigationType.CLOSE,
                usageType = usageType,
                onClose = showMissingFileAlert,
                onBack = showMissingFileAlert,
                onSkip = { documentType -> onEvent(RegisterDocumentsUiEvent.DocumentSkipped(documentType)) },
                onUploadFinished = { documentType -> onEvent(RegisterDocumentsUiEvent.DocumentUploaded(documentType)) }
            )
        }

    }
}
