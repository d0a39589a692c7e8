/*
 * Defines a single composable that wraps OutlinedButton with a pill shape, a 1dp primary border,
 * fixed padding, and a centred label that ends with an ellipsis when it runs past maxLines.
 */
package ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The outlined counterpart of [FilledButton]: primary-coloured border and text on the surface.
 * fillMaxWidth stretches it over the available width.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    enabled: Boolean = true,
    fillMaxWidth: Boolean = false,
    onClick: () -> Unit,
) {
    // fillMaxWidth is added after the caller's modifier, so it applies after whatever size the
    // caller has set.
    OutlinedButton(
        onClick = onClick,
        modifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier,
        enabled = enabled,
        shape = CircleShape,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 12.dp, bottom = 12.dp),
    ) {
        // The colour is set explicitly, so the label stays primary when enabled is false. With the
        // default maxLines of 1, a longer text is cut with an ellipsis.
        Text(
            text = text,
            style = AppTheme.typography.button,
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
    }
}
