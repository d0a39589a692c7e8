/*
 * Draws its range as an underlined link in one fixed color on a transparent background, and passes
 * every click on that range to the supplied listener.
 */
package seat.code.android.core.ui.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

internal class ClickableLinkSpan(
    @ColorInt private val textColor: Int,
    private val onClickListener: ((v: View) -> Unit)
) : ClickableSpan() {

    override fun onClick(v: View) {
        onClickListener.invoke(v)
    }

    /**
     * Runs when the span is drawn and overwrites the paint's color and background, so the widget's
     * own text color does not show through.
     */
    override fun updateDrawState(drawState: TextPaint) {
        drawState.color = textColor
        drawState.bgColor = Color.TRANSPARENT
        drawState.isUnderlineText = true
    }

}
