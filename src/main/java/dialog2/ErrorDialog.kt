package dialog2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.dialogs.ConfirmationDialog
import dialogs.decisionDialog
import resources.Icons
import resources.StringResources
import app.theme.DesignSystemTheme

/**
 * Two-choice dialog with a retry label and a dismiss label; cancelable = true lets it be closed
 * without choosing either.
 */
@Composable
fun ConnectionErrorDecisionDialog(
    visible: Boolean = true,
    onRetry: () -> Unit = {},
    onCancel: () -> Unit = {},
    onSettings: () -> Unit = {}
){
    decisionDialog(
        title = stringResource(StringResources.connectionErrorTitle),
        message = stringResource(StringResources.connectionErrorMessage),
        confirmingLabel = stringResource(StringResources.retryLabel),
        cancelingLabel = stringResource(StringResources.connectionErrorDismissLabel),
        icon = Icons.connectionErrorIcon,
        iconColor = DesignSystemTheme.colorSemanticScheme.colorValue(),
        visible = false,
        cancelable = true,
        onRetry = onCancel,
        onCancel = onSettings,
        onClose = onRetry
    )
}

@Composable
fun UnknownErrorDialog(
    visible: Boolean = true,
    onRetry: () -> Unit = {},
    onDismiss: () -> Unit = {}
){
    // Single-button dialog: the button triggers onRetry, dismissing triggers onDismiss, and
    // visibility comes only from the caller.
    ConfirmationDialog(
        title = stringResource(StringResources.unknownErrorTitle),
        message = stringResource(StringResources.unknownErrorMessage),
        buttonLabel = stringResource(StringResources.unknownErrorButton),
        icon = Icons.unknownErrorIcon,
        iconColor = DesignSystemTheme.colorSemanticScheme.errorColorValue(),
        visible = visible,
        onDismiss = onDismiss,
        onConfirm = onRetry
    )
}
