package seat.code.emobility.projectserviceselector.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The selector's card row: a title (the contentDescription given in the layout) and a subtitle that
 * shows the current choice.
 */
class InfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val subtitle = TextView(context)

    init {
        orientation = VERTICAL
        isClickable = true
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        title.text = contentDescription
        title.textSize = 12f
        subtitle.textSize = 16f
        addView(title)
        addView(subtitle)
    }

    fun setSubtitle(text: CharSequence) {
        subtitle.text = text
    }
}
