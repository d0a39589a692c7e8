/*
 * Country-pick callback that starts hiding the sheet in a coroutine and, once that job completes,
 * runs the dismiss and selection callbacks.
 */
package app.kyc.ui

import androidx.compose.material3.SheetState
import country.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the bottom sheet, then reports the selected country.
 */
internal class CountrySelectionHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val onSelected: (Country) -> Unit,
) : (Country) -> Unit {
    override fun invoke(country: Country) {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // Dismiss runs only if the sheet ended hidden; onSelected runs in either case.
            if (!sheetState.isVisible) onDismiss()
            onSelected(country)
        }
    }
}
