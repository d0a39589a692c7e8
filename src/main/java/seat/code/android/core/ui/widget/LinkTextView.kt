/*
 * Shows text in which the part between "<a>" and "</a>" becomes a tappable, underlined link.
 * During construction the view reads the text it already holds, removes the markers, covers the
 * marked range with a ClickableLinkSpan colored from Defaults.linkColor, and sets the result as
 * spannable text. Clicks on the span go to whatever listener was last given to
 * setLinkClickListener.
 */
package seat.code.android.core.ui.widget

import resources.Defaults
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

class LinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        // Without this movement method the ClickableSpan gets no touch events, so taps would do
        // nothing.
        movementMethod = LinkMovementMethod.getInstance()
        // The superclass constructor has already applied the text from the layout attributes. Only
        // that text is converted: a later setText call shows plain text with no link.
        setText(createLinkText(), TextView.BufferType.SPANNABLE)
    }

    private fun stripAnchorTags(s: String): String {
        return s.replace("<a>", "").replace("</a>", "")
    }

    /**
     * The text should contain an "<a>" before a "</a>"; otherwise it is returned without a span.
     * Example: "Read <a>terms</a>" gives start 5 and end 13 - 3 = 10, covering
     * "terms" in "Read terms".
     */
    private fun buildLinkText(completeStr: String, vararg spans: CharacterStyle): SpannableString {
        val lowerCaseStr = completeStr.lowercase()
        val start = lowerCaseStr.indexOf("<a>")
        // Shifted by the length of the removed "<a>" tag
        val end = lowerCaseStr.lastIndexOf("</a>") - 3
        val spannableString = SpannableString(stripAnchorTags(completeStr))
        // With no "</a>", lastIndexOf returns -1, so end becomes -1 - 3 = -4. The end < start
        // check therefore also covers a missing closing tag.
        if (start < 0 || end < start) {
            return spannableString
        }
        for (span in spans) {
            spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    private fun Context.resolveColor(@ColorRes colorResource: Int): Int =
        ResourcesCompat.getColor(this.resources, colorResource, null)

    private var clickListener: ((View) -> Unit)? = null

    private fun createLinkText(): SpannableString {
        val text = text?.toString()
            ?: return SpannableString("")
        val linkSpan = ClickableLinkSpan(context.resolveColor(Defaults.linkColor)) { v ->
            clickListener?.invoke(v)
        }
        return buildLinkText(text, linkSpan)
    }

    fun setLinkClickListener(listener: (View) -> Unit) {
        clickListener = listener
    }

    companion object
}
