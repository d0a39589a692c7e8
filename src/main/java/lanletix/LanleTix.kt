/*
 * Wraps the shared banner body in the app theme as a full-width banner with 16 dp padding and a 4
 * dp shadow in the large shape, passing the title, optional description and optional click action
 * through.
 */
package lanletix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import banner.Banner as BannerBody
import banner.BannerType

/**
 * description and onClick default to null, for a banner without a detail or an action.
 */
@Composable
public fun LanleTix(
    type: BannerType,
    title: String,
    description: String? = null,
    onClick: (() -> Unit)? = null,
) {
    AppTheme {
        // The literal true is passed by position, and its meaning is set by BannerBody.
        BannerBody(
            type,
            title,
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .shadow(4.dp, MaterialTheme.shapes.large),
            description,
            true,
            onClick
        )
    }
}
