package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.DesignSystemTheme
import icons.R
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme

/**
 * Banner is the composable responsible to render a component that is used to show a message to a user.
 * @param bannerType the type of banner to be shown. E.g., primary, secondary, tertiary.
 * @param message the message to be shown in the banner.
 * @param modifier the banner modifier.
 * @param detail the secondary message to be shown in the banner.
 * @param hasBackground defines if the banner container uses the theme shape instead of square corners.
 * @param onClick this is a callback. If set, the Banner will act as a clickable Card component.
 * If not set, the Banner will be simple a Row component with a background.
 * */
@Composable
fun Banner(
    bannerType: BannerType,
    message: String,
    modifier: Modifier = Modifier,
    detail: String? = null,
    hasBackground: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // Every when over BannerType is exhaustive, so adding a new type breaks the build until this
    // block and both blocks in BannerContent handle it.
    val backgroundColor =
        when (bannerType) {
            BannerType.Primary -> DesignSystemTheme.colorSemanticScheme.primaryContainer
            BannerType.Secondary -> DesignSystemTheme.colorSemanticScheme.secondaryContainer
            BannerType.Tertiary -> DesignSystemTheme.colorSemanticScheme.tertiaryContainer
        }

    // Without a background style the container keeps square corners.
    val shape: CornerBasedShape =
        if (hasBackground) {
            MaterialTheme.shapes.medium
        } else {
            RoundedCornerShape(0.dp)
        }

    // A non-null onClick wraps the content in a clickable Card that takes the caller's modifier.
    // Otherwise the banner is the plain Row with no click handling. Both paths give the content
    // 16dp padding.
    if (onClick != null) {
        // At 0.38 alpha the disabled colors keep the same hue as the enabled banner.
        Card(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            colors =
                CardDefaults.cardColors(
                    containerColor = backgroundColor,
                    contentColor = DesignSystemTheme.colorScheme.content,
                    disabledContainerColor = backgroundColor.copy(alpha = 0.38f),
                    disabledContentColor =
                        DesignSystemTheme
                            .colorScheme
                            .content
                            .copy(alpha = 0.38f),
                ),
            content = {
                BannerContent(
                    bannerType = bannerType,
                    message = message,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    detail = detail,
                )
            },
        )
    } else {
        // Background comes before padding, so the color and shape also cover the 16dp inset. With
        // the order swapped, the padding would sit outside the colored area.
        BannerContent(
            bannerType = bannerType,
            message = message,
            modifier = modifier.then(Modifier.background(backgroundColor, shape).padding(16.dp)),
            detail = detail,
        )
    }
}

/**
 * Shared by both Banner paths. Width and padding come only from the passed modifier.
 */
@Composable
private fun BannerContent(
    bannerType: BannerType,
    message: String,
    modifier: Modifier = Modifier,
    detail: String? = null,
) {
    // The 8dp gap separates the 24dp icon from the text column.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier,
    ) {
        val icon =
            when (bannerType) {
                BannerType.Primary -> {
                    ImageVector.vectorResource(R.drawable.ic_information_circle)
                }

                BannerType.Secondary -> {
                    ImageVector.vectorResource(R.drawable.ic_exclamation_circle)
                }

                BannerType.Tertiary -> {
                    ImageVector.vectorResource(R.drawable.ic_exclamation_triangle)
                }
            }

        // The icon uses the plain role color while the container uses the matching container
        // color, keeping the icon distinct from its background.
        val color =
            when (bannerType) {
                BannerType.Primary -> {
                    DesignSystemTheme.colorSemanticScheme.primary
                }

                BannerType.Secondary -> {
                    DesignSystemTheme.colorSemanticScheme.secondary
                }

                BannerType.Tertiary -> {
                    DesignSystemTheme.colorSemanticScheme.tertiary
                }
            }

        // With a null contentDescription, accessibility services skip the icon and the message
        // text alone conveys the banner.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = color,
        )

        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = DesignSystemTheme.typographySemanticScheme.title,
                color = DesignSystemTheme.colorScheme.text,
                textAlign = TextAlign.Start,
            )

            // A null detail drops the second line. An empty string still adds an empty Text.
            detail?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    style = DesignSystemTheme.typographySemanticScheme.body,
                    color = DesignSystemTheme.colorScheme.text,
                    textDecoration = TextDecoration.None,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
