/*
 * Shows a dialog after camera permission is denied, offering a way to the app's system settings or
 * a cancel. Each text defaults to a string resource that callers can override. The settings action
 * needs an Android Context, which is read from the composition and passed to onOpenSettings when
 * the dialog's retry callback fires.
 */
package dialog2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import dialogs.decisionDialog
import resources.Icons
import resources.StringResources
import app.theme.DesignSystemTheme
import util.openAppSettings

@Composable
fun CameraPermissionDeniedDialog(
    visible: Boolean = true,
    title: String = stringResource(StringResources.cameraPermissionTitle),
    message: String = stringResource(StringResources.cameraPermissionMessage),
    settingsLabel: String = stringResource(StringResources.settingsLabel),
    cancelLabel: String = stringResource(StringResources.cancelLabel),
    onSettings: () -> Unit = {},
    onCancel: () -> Unit = {},
    onOpenSettings: (Context) -> Unit = remember(onSettings) {
        { context: Context ->
            openAppSettings(context)
            // Runs after openAppSettings, and because remember is keyed on onSettings, this lambda
            // is rebuilt only when that callback changes.
            onSettings()
        }
    }
) {
    val context = LocalContext.current
    // Cancel and close both run onCancel, so dismissing the dialog is handled the same as
    // cancelling it.
    decisionDialog(
        title = title,
        message = message,
        confirmingLabel = cancelLabel,
        cancelingLabel = settingsLabel,
        icon = Icons.cameraPermissionIcon,
        iconColor = DesignSystemTheme.colorSemanticScheme.colorValue(),
        visible = visible,
        cancelable = true,
        onRetry = { onOpenSettings(context) },
        onCancel = onCancel,
        onClose = onCancel
    )
}
