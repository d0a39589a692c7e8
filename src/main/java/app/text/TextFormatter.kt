package app.text

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * Short texts with one marked part: the word that follows '#' is drawn in a colour and the mark
 * is dropped, so "#3 / 10" shows "3 / 10" with the 3 coloured.
 */
object TextFormatter {

    fun format(text: String, resources: Resources, @ColorRes color: Int): CharSequence {
        val start = text.indexOf('#')
        if (start < 0) return text
        val plain = text.removeRange(start, start + 1)
        val end = plain.indexOf(' ', start).let { if (it < 0) plain.length else it }
        return SpannableString(plain).apply {
            setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, color, null)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
