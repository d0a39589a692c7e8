package scanqr

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di12.appDi
import di4.DiProvider
import app.ui.dialogs.DecisionDialog
import dialog2.ConnectionErrorDecisionDialog
import resources.R
import app.scanqr.ScanQrEvent
import app.scanqr.ScanQrNavigation
import app.scanqr.ScanQrUiState
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import app.ui.util.doNothing

/**
 * Renders a pill-shaped button whose click always sends OpenSettingsNavigation. When disabled, it
 * keeps the primary container color and only fades its content to 38% alpha, so the button stays
 * the same size and shape while looking inactive.
 */
@Composable
private fun ScanQrButton(
    uiState: ScanQrUiState,
    onAction: (ScanQrNavigation) -> Unit = {},
) {
    // The one resource value is used for every elevation state, so the shadow does not change when
    // the button is pressed, focused, hovered or disabled.
    val elevation = dimensionResource(R.dimen.scan_qr_button_elevation)
    Button(
        modifier = Modifier.wrapContentWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        enabled = uiState.isEnabled,
        onClick = { onAction(ScanQrNavigation.OpenSettingsNavigation) },
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.primary,
            disabledContentColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.38f)
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = elevation,
            pressedElevation = elevation,
            focusedElevation = elevation,
            hoveredElevation = elevation,
            disabledElevation = elevation
        ),
        contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_scan_qr),
            contentDescription = null,
            tint = if (uiState.isEnabled) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.38f)
            }
        )
        Spacer(modifier = Modifier.width(12.dp))

        // The label may wrap to two lines and is then cut with an ellipsis, so a long translation
        // does not grow the button further.
        Text(
            modifier = Modifier.wrapContentHeight(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.button,
            text = stringResource(R.string.scan_qr_button_text)
        )
    }
}

@Composable
fun ScanQrComposable() {
    // The view model is obtained inside the appDi provider. Its state flow is collected, so each
    // emission recomposes the container, and handleEvent receives every navigation action the UI
    // produces.
    DiProvider(appDi) {
        val viewModel = rememberScanQrViewModel()
        ScanQrContainer(viewModel.state.collectAsState().value, viewModel::handleEvent)
    }
}

@Composable
private fun ScanQrContainer(
    uiState: ScanQrUiState,
    onAction: (ScanQrNavigation) -> Unit = {},
) {
    AppTheme {
        // The error dialog is composed whether or not the button is visible, so an error still
        // shows while isVisible is false.
        ScanQrErrors(uiState, onAction)

        if (uiState.isVisible)
            ScanQrButton(uiState, onAction)
    }
}

@Composable
private fun ScanQrErrors(
    uiState: ScanQrUiState,
    onAction: (ScanQrNavigation) -> Unit
) {
    // Each dismissal path in both dialogs goes through this lambda and sends BackNavigation.
    val onDismiss = { onAction(ScanQrNavigation.BackNavigation) }

    when (uiState.error) {
        ScanQrEvent.RetryEvent -> {
            DecisionDialog(
                title = stringResource(R.string.scan_qr_error_title),
                description = stringResource(R.string.scan_qr_error_description),
                confirmText = stringResource(R.string.scan_qr_error_retry),
                dismissText = stringResource(R.string.scan_qr_error_dismiss),
                icon = R.drawable.ic_scan_qr_error,
                color = DesignSystemTheme.colorSemanticScheme.error,
                dismissable = true,
                onConfirm = {
                    onDismiss()
                    onAction(ScanQrNavigation.OpenCameraNavigation)
                },
                onDismiss = onDismiss
            )
        }

        // DismissEvent and CancelEvent share one dialog. Both its retry and its cancel actions
        // only send BackNavigation; neither one reopens the camera.
        ScanQrEvent.DismissEvent,
        ScanQrEvent.CancelEvent -> {
            ConnectionErrorDecisionDialog(
                onRetry = onDismiss,
                onCancel = onDismiss
            )
        }

        // A null error means no dialog is shown. Any other event value falls through to the empty
        // branch and also shows nothing.
        null -> doNothing()

        else -> {}
    }
}
