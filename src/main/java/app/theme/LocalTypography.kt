/*
 * Defines the design system's font family and the default BaseThemeTypography that LocalTypography
 * yields when no provider above sets one. GiravoltaTheme does not provide LocalTypography, so this
 * default is what DesignSystemTheme.typography returns under it. Each style below uses the one
 * family, so the weight a style asks for selects the matching font resource. The styles come from
 * staticCompositionLocalOf's default factory, which runs when the local is read with no provided
 * value.
 */
package app.theme

import android.annotation.SuppressLint
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.fonts.R

/**
 * Only these four weights have font files; a style that asks for any other weight is matched by
 * Compose to one of these four.
 */
val designSystemFontFamily: FontFamily = FontFamily(
    Font(R.font.font_regular, FontWeight.Normal),
    Font(R.font.font_medium, FontWeight.Medium),
    Font(R.font.font_semibold, FontWeight.SemiBold),
    Font(R.font.font_bold, FontWeight.Bold)
)

/**
 * A CompositionLocal that exposes the current [BaseThemeTypography]s.
 * Use [DesignSystemTheme.typography] to read the current [BaseThemeTypography] value.
 */
@SuppressLint("ComposeCompositionLocalUsage")
val LocalTypography: ProvidableCompositionLocal<BaseThemeTypography> = staticCompositionLocalOf {
    // Sizes pair with line heights: header4 is 40sp on 56sp lines, and body is 16sp on 24sp.
    // bodySmall and bodySmallSemiBold keep 24sp lines at 14sp. bodyXSmall alone sets letter
    // spacing, 0.4sp at 12sp. link differs from body only in its Medium weight and underline.
    BaseThemeTypography(
        header4 = TextStyle(
            fontSize = 40.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 56.sp
        ),
        header5 = TextStyle(
            fontSize = 32.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 40.sp
        ),
        header6 = TextStyle(
            fontSize = 24.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 32.sp
        ),
        body = TextStyle(
            fontSize = 16.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        ),
        bodySemiBold = TextStyle(
            fontSize = 16.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.sp
        ),
        bodySmall = TextStyle(
            fontSize = 14.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        ),
        bodySmallSemiBold = TextStyle(
            fontSize = 14.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.sp
        ),
        bodyXSmall = TextStyle(
            fontSize = 12.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
            letterSpacing = 0.4.sp
        ),
        link = TextStyle(
            fontSize = 16.sp,
            fontFamily = designSystemFontFamily,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp,
            textDecoration = TextDecoration.Underline
        )
    )
}
