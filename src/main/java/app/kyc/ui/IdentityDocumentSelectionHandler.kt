/*
 * Document-type callback that hides the sheet first and forwards the chosen type only after the
 * hide job has finished.
 */
package app.kyc.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kyc3.DocumentType

/**
 * Hides the bottom sheet, then reports the selected document type.
 */
internal class IdentityDocumentSelectionHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val onSelected: (DocumentType) -> Unit,
) : (DocumentType) -> Unit {
    override fun invoke(documentType: DocumentType) {
        // invokeOnCompletion fires when the hide job ends for any reason, cancellation included,
        // so selection is still reported.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) onDismiss()
            onSelected(documentType)
        }
    }
}
