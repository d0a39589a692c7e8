/*
 * Shows an arrival time string in a stroked, tinted container whose look is switched by three
 * style methods. Each method sets the same three values (stroke, background tint and text color),
 * so calling one fully replaces any style applied before. None is applied at construction, so the
 * layout's own colors show until one is called.
 */
package seat.code.galnotec.core.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import resources.ColorResources
import bindings.ExpectedArrivalTimeViewBinding

/**
 * View that displays information about expected arrival time.
 */
class ExpectedArrivalTimeView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ExpectedArrivalTimeViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun applyHighlightStyle() {
        binding.root.strokeColor = resources.getColor(ColorResources.highlightStroke, null)
        binding.root.backgroundTintList = ColorStateList.valueOf(resources.getColor(ColorResources.highlightBackground, null))
        binding.timeText.setTextColor(resources.getColor(ColorResources.highlightStroke, null))
    }

    fun applyNormalStyle() {
        binding.root.strokeColor = resources.getColor(ColorResources.normalStroke, null)
        binding.root.backgroundTintList = ColorStateList.valueOf(resources.getColor(ColorResources.normalBackground, null))
        binding.timeText.setTextColor(resources.getColor(ColorResources.normalStroke, null))
    }

    // Unlike the other two styles, the text here uses its own dimmed color rather than the stroke
    // color.
    fun applyDimmedStyle() {
        binding.root.strokeColor = resources.getColor(ColorResources.dimmedStroke, null)
        binding.root.backgroundTintList = ColorStateList.valueOf(resources.getColor(ColorResources.dimmedBackground, null))
        binding.timeText.setTextColor(resources.getColor(ColorResources.dimmedText, null))
    }

    // Setting null clears the shown text. The getter returns the stored field, not the text view's
    // content.
    var time: String? = null
        set(value) {
            binding.timeText.text = value
            field = value
        }
}
