package text

import android.text.SpannableStringBuilder

/**
 * Appends each text in order, keeping the spans of those that carry any.
 */
fun SpannableStringBuilder.appendAll(vararg texts: CharSequence): SpannableStringBuilder {
    texts.forEach { append(it) }
    return this
}
