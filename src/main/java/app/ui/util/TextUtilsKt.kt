/*
 * String helpers for Unicode-normalised lowercase text, URL checks, and bold or underline spans
 * over an inclusive character range.
 */
package app.ui.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import java.text.Normalizer
import java.util.Locale

fun String.normalizeText(): String {
    // Normalize the text by composing it according to the NFC form
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFC)
    // Convert the text to lowercase and remove leading and trailing whitespaces
    return normalized.lowercase(Locale.getDefault()).trim()
}

private fun SpannableString.applySpan(
    span: Any,
    startIndex: Int,
    endIndex: Int
): SpannableString {
    // endIndex is inclusive, so setSpan gets endIndex + 1; out-of-range or reversed indices leave
    // the text unstyled, e.g. on an empty string the default endIndex is -1.
    if (startIndex >= 0 && endIndex < this.length && endIndex >= startIndex) {
        this.setSpan(span, startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableString.applyBoldSpan(
    startIndex: Int = 0,
    endIndex: Int = this.length - 1
): SpannableString {
    return this.applySpan(StyleSpan(Typeface.BOLD), startIndex, endIndex)
}

fun SpannableString.applyUnderlineSpan(
    startIndex: Int = 0,
    endIndex: Int = this.length - 1
): SpannableString {
    return this.applySpan(UnderlineSpan(), startIndex, endIndex)
}

/**
 * Null is rejected first; matches() then requires the whole string, not a substring, to fit the
 * pattern.
 */
fun String?.isValidUrl(): Boolean {
    this ?: return false
    return Patterns.WEB_URL.matcher(this).matches()
}
