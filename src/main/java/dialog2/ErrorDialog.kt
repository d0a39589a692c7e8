/*
 * Two composable error dialogs draw nothing unless visible is true, and they feed their callbacks
 * into shared dialog components with fixed resource texts, an error icon and a semantic color.
 */
package dialog2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.dialogs.ConfirmationDialog
import app.ui.dialogs.decisionDialog
import resources.R.drawable as Icons
import resources.StringResources
import app.theme.DesignSystemTheme

@Composable
fun ConnectionErrorDecisionDialog(
    visible: Boolean = true,
    onRetry: () -> Unit = {},
    onCancel: () -> Unit = {},
    onSettings: () -> Unit = {}
){
    // Retry is bound to the positive button, while both the negative button and a dismiss request,
    // such as tapping outside, run onCancel.
    if (visible) decisionDialog(
        title = stringResource(StringResources.connectionErrorTitle),
        subtitle = stringResource(StringResources.connectionErrorMessage),
        positive = stringResource(StringResources.retryLabel),
        negative = stringResource(StringResources.connectionErrorDismissLabel),
        iconRes = Icons.ic_error,
        iconColor = DesignSystemTheme.colorSemanticScheme.warning,
        isDismissible = true,
        onPositiveClick = onRetry,
        onNegativeClick = onCancel,
        onDismissRequest = onCancel
    )
}

/**
 * Generic failure dialog with a single confirm button that retries, tinted with the error color
 * rather than the warning color.
 */
@Composable
fun UnknownErrorDialog(
    visible: Boolean = true,
    onRetry: () -> Unit = {},
    onDismiss: () -> Unit = {}
){
    // Confirming calls onRetry and dismissing calls onDismiss, so callers can tell a retry apart
    // from closing the dialog.
    if (visible) ConfirmationDialog(
        title = stringResource(StringResources.unknownErrorTitle),
        description = stringResource(StringResources.unknownErrorMessage),
        confirmText = stringResource(StringResources.unknownErrorButton),
        icon = Icons.ic_error,
        color = DesignSystemTheme.colorSemanticScheme.error,
        dismissable = true,
        onDismiss = onDismiss,
        onConfirm = onRetry
    )
}
