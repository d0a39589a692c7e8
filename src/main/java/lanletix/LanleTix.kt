package lanletix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import banner.BannerBody
import banner.BannerType

/**
 * actionText and onClick default to null, for a banner without an action.
 */
@Composable
public fun LanleTix(
    bannerType: BannerType,
    messageResourceId: String,
    actionText: String? = null,
    onClick: (() -> Unit)? = null,
) {
    AppTheme {
        // Padding comes before the shadow, so the shadow is drawn inside the 16dp inset.
        BannerBody(
            bannerType,
            messageResourceId,
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .shadow(4.dp, MaterialTheme.shapes.large),
            actionText,
            true,
            onClick
        )
    }
}
