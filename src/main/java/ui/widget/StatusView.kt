/*
 * Compound view that shows a label over a background in one of three visual states. Its layout is
 * inflated and attached during construction, label writes go straight to the bound text view, and
 * callers switch state with showDisabled, showEnabled or showSelected. Each of these calls sets
 * the tick, text color, background and clickability, so the last call decides the look.
 */
package ui.widget

import extensions.hide
import extensions.show
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import databinding.StatusViewBinding
import widgets.R

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = StatusViewBinding.inflate(LayoutInflater.from(context), this, true)

    var label: String = ""
        set(value) {
            binding.label.text = value
            field = value
        }

    fun showDisabled() {
        binding.tick.hide()
        binding.label.setTextColor(binding.root.resources.getColor(R.color.texts_placeholder, null))
        binding.background.background = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.background_status_disabled, null)
        // Only the disabled state turns clickable and focusable off; both other states turn them
        // back on.
        isClickable = false
        isFocusable = false
    }

    fun showEnabled() {
        binding.tick.hide()
        binding.label.setTextColor(binding.root.resources.getColor(R.color.brand_dark, null))
        binding.background.background = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.background_status_enabled, null)
        isClickable = true
        isFocusable = true
    }

    fun showSelected() {
        // Selected differs from enabled only in showing the tick and using its own background
        // drawable.
        binding.tick.show()
        binding.label.setTextColor(binding.root.resources.getColor(R.color.brand_dark, null))
        binding.background.background = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.background_status_selected, null)
        isClickable = true
        isFocusable = true
    }
}
