/*
 * Draws a short label as a rounded tag on a single line. The caller picks the text colour, the
 * outline colour and the fill colour. The tag style comes from the theme's small body text.
 */
package galnotec.subscriptions.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.DesignSystemTheme

/**
 * The caller's modifier comes first in the chain, so any size or layout modifier it passes applies
 * to the whole tag, including the border.
 */
@Composable
internal fun StatusTag(
  text: String,
  color: Color,
  borderColor: Color,
  backgroundColor: Color,
  modifier: Modifier = Modifier,
) {
  // The border and the fill use the same 8dp corner radius, so their edges line up. The padding is
  // added last, so the 8dp inset sits inside both of them.
  Text(
      modifier = modifier
      // Border
      .border(1.dp, borderColor, RoundedCornerShape(8.dp))
      // Body
      .background(backgroundColor, RoundedCornerShape(8.dp))
      // Content Padding
      .padding(8.dp),
      text = text,
      color = color,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = DesignSystemTheme.typography.bodySmallStyle
  )
}
