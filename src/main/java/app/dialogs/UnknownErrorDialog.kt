package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

/** The generic "something went wrong" dialog; its button closes it, and so does a tap outside. */
@Composable
fun UnknownErrorDialog(showError: Boolean, onDismiss: () -> Unit, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.ok)) } },
        text = if (showError) null else ({ Text(stringResource(R.string.unknown_error_dialog_message)) }),
    )
}
