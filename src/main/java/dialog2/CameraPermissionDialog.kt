package dialog2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.dialogs.decisionDialog
import resources.StringResources

/**
 * Tells the user that the camera permission is missing; both buttons hand control back to the
 * caller, which clears the dialog state.
 */
@Composable
fun PermissionDialog(isDismissible: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    decisionDialog(
        title = stringResource(StringResources.cameraPermissionTitle),
        subtitle = stringResource(StringResources.cameraPermissionMessage),
        positive = stringResource(StringResources.settingsLabel),
        negative = stringResource(StringResources.cancelLabel),
        isDismissible = isDismissible,
        onPositiveClick = onConfirm,
        onNegativeClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}
