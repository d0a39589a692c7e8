/*
 * Draws the pending-payments message as centred text filling the available space, with colour and
 * text style from DesignSystemTheme. The column sits inside the padding the caller passes in, plus
 * a further fixed margin.
 */
package orders.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.DesignSystemTheme
import resources.R

internal object PendingPaymentsLambda3 {
    @Composable
    fun content(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),

            ) {
            Text(
                text = stringResource(R.string.pending_payments_orders_message),
                modifier = Modifier.fillMaxSize(),
                color = DesignSystemTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.bodyStyle,
            )
        }
    }
}
