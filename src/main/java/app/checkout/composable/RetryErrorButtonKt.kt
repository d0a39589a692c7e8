/*
 * Renders a Material 3 button in the design system's black-and-white colors with the theme's small
 * shape. The caller supplies only the click handler and modifier. The label always comes from the
 * shared RetryErrorButtonComposables.retryButtonContent lambda.
 */
package app.checkout.composable

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.DesignSystemTheme

@Composable
public fun RetryErrorButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val shape = MaterialTheme.shapes.small
    // Disabled colors are the regular ones at 38% alpha
    val colors = ButtonDefaults.buttonColors(
        containerColor = DesignSystemTheme.colorScheme.blackColor,
        contentColor = DesignSystemTheme.colorScheme.whiteColor,
        disabledContainerColor = DesignSystemTheme.colorScheme.blackColor.copy(alpha = 0.38f),
        disabledContentColor = DesignSystemTheme.colorScheme.whiteColor.copy(alpha = 0.38f)
    )
    // No enabled argument is passed, so Button uses its default, and the disabled colors apply
    // only if that changes.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        content = RetryErrorButtonComposables.retryButtonContent
    )
}
