/*
 * Shows a modal busy indicator that the user cannot act on. LoadingDialog wraps a platform dialog,
 * and one flag decides whether back press or an outside tap can dismiss it. LoadingDialogContent
 * draws a theme-coloured card that holds an indeterminate circular spinner.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun LoadingDialog(
    cancelable: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // When cancelable is false, neither back press nor an outside tap reaches onDismiss, so the
    // caller must remove the dialog from composition itself.
    Dialog(
        onDismissRequest = onDismiss,
        DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = cancelable,
        )
    ) {
        LoadingDialogContent()
    }
}

@Composable
private fun LoadingDialogContent() {

    val shape = MaterialTheme.shapes.extraLarge
    val containerColor = MaterialTheme.colorScheme.surface
    val contentColor = MaterialTheme.colorScheme.onSurface
    val disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant

    Card(
        modifier = Modifier.wrapContentSize(),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
            disabledContentColor = disabledContentColor
        ),
    ) {
        // No progress value is passed, so the indicator spins without end. wrapContentSize fits
        // the card to the spinner plus 50 dp of padding at top and bottom and 60 dp at each side.
        CircularProgressIndicator(
            modifier = Modifier.padding(top = 50.dp, bottom = 50.dp, start = 60.dp, end = 60.dp),
            color = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.colorScheme.surface,
        )
    }
}
