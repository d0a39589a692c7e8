/*
 * Chooses which upload screen to show from the view model's KYC flag: the KYC screen when the flag
 * is true, and the upload-by-type screen otherwise.
 */
package app.documents.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.di.main.MainDi
import app.documents2.DocumentsEvent as DocumentsManagerUiEvent
import app.kyc.ui.KycScreenInputData
import app.kyc.ui.showKycScreen
import documents.viewmodel.DocumentsManagerViewModel
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI

@Composable
fun UploadDocumentsManagerComposable(
    inputScreenData: UploadDocumentsByTypeInputScreenData,
) {
    // rememberViewModel resolves the view model from the container this block provides, so it must
    // stay inside it.
    withDI(MainDi.di) {
        val viewModel by rememberViewModel<DocumentsManagerViewModel>()
        val onEvent = viewModel::handleEvent

        // Notify the view model once the screen's lifecycle is created
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            viewModel.handleEvent(DocumentsManagerUiEvent.ScreenResumed)
        }

        // Reading the state here recomposes on each emission, and any value other than true takes
        // the upload branch.
        when (viewModel.state.collectAsStateWithLifecycle().value.isKycEnabled) {
            true -> {
                showKycScreen(
                    KycScreenInputData(inputScreenData.documentsType, {
                        onEvent(DocumentsManagerUiEvent.ScreenStarted)
                    }, inputScreenData.usage)
                )
            }

            else -> {
                UploadDocumentsByTypeScreen(inputScreenData)
            }
        }

    }
}
