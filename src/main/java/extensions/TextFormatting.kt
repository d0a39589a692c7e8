package extensions

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat

/**
 * Dialog text with simple HTML markup (<b>, <i>, <br>) turned into styled text.
 */
fun String.format(resources: Resources): CharSequence =
    SpannableStringBuilder(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT))

/**
 * As format, with the bold parts also drawn in the colour resource highlightColor.
 */
fun String.formatHighlighted(resources: Resources, @ColorRes highlightColor: Int): CharSequence {
    val text = format(resources) as SpannableStringBuilder
    val color = ResourcesCompat.getColor(resources, highlightColor, null)
    text.getSpans(0, text.length, StyleSpan::class.java)
        .filter { it.style == Typeface.BOLD }
        .forEach { text.setSpan(ForegroundColorSpan(color), text.getSpanStart(it), text.getSpanEnd(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return text
}

/**
 * Tints the image with the colour resource colorRes.
 */
fun ImageView.setImageTint(@ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ResourcesCompat.getColor(resources, colorRes, null)))
}
