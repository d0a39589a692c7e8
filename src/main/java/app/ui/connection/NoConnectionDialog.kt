package app.ui.connection

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.ui.dialogs.ConfirmationDialog
import resources.R

/** Tells that the app could not reach the server; confirming and dismissing both call back. */
@Composable
fun NoConnectionDialog(dismissable: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) = ConfirmationDialog(
    stringResource(R.string.label_no_connection_title),
    stringResource(R.string.label_no_connection_description),
    stringResource(R.string.label_no_connection_retry),
    null,
    MaterialTheme.colorScheme.primary,
    dismissable,
    onConfirm,
    onDismiss,
)
