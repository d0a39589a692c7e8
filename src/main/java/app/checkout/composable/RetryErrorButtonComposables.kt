package app.checkout.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * The label of the retry button, held once so every button shares the same instance.
 */
internal object RetryErrorButtonComposables {
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.checkout_retry))
    }
}
