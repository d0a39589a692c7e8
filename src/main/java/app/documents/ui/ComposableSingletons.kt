/*
 * Gets DocumentsManagerViewModel through Kodein, sends ScreenResumed on ON_CREATE, and collects
 * its state with the lifecycle. When KYC is enabled, it shows the KYC screen with an empty list,
 * the REGISTRATION request type and a callback that sends ScreenStarted. Otherwise it shows
 * RegisterDocumentsSingletons' content.
 */
package app.documents.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.documents2.DocumentsEvent as DocumentsManagerUiEvent
import app.kyc.ui.KycScreenInputData
import app.kyc.ui.showKycScreen
import document.DocumentRequestType
import documents.viewmodel.DocumentsManagerViewModel
import org.kodein.di.compose.rememberViewModel

internal object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        val viewModel: DocumentsManagerViewModel by rememberViewModel()
        val handleEvent: (DocumentsManagerUiEvent) -> Unit = viewModel::handleEvent
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { viewModel.handleEvent(DocumentsManagerUiEvent.ScreenResumed) }

        val uiState by viewModel.state.collectAsStateWithLifecycle()
        if (uiState.isKycEnabled) {
            // Built again only when handleEvent changes, so recomposition does not give the KYC
            // screen a new callback each time.
            val changeToManualFlow = remember(handleEvent) {
                { handleEvent(DocumentsManagerUiEvent.ScreenStarted) }
            }
            val args = KycScreenInputData(
                emptyList(),
                changeToManualFlow,
                DocumentRequestType.REGISTRATION
            )

            showKycScreen(args)
        } else {
            RegisterDocumentsSingletons.`lambda-1`()
        }

    }

}
