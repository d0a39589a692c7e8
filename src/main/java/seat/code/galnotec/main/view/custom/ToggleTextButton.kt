/*
 * A horizontal, elevated row with a label, an optional icon and a switch, configured from XML
 * attributes. The constructor inflates the layout, reads the text and icon attributes, then
 * applies the styling and wires the switch. Switch changes, whether made by the user or through
 * setSwitchCheck, are forwarded to switchListener.
 */
package seat.code.galnotec.main.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import extensions.hide
import extensions.show
import mainbinding.ToggleTextButtonBinding
import mainresources.ToggleButtonDrawables
import mainresources.ToggleTextButtonAttrs

class ToggleTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is already initialized when init reads it. Because
     * this view is passed as the parent, the inflated children are added to this view.
     */
    private val binding = ToggleTextButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives the switch's new checked state. Changes made while it is null are not reported.
     */
    var switchListener: ((isChecked: Boolean) -> Unit)? = null

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            ToggleTextButtonAttrs.styleable,
            0, 0
        )
        val toggleText: String
        val toggleIcon: Drawable?
        try {
            // A missing text attribute becomes an empty label rather than null.
            toggleText = attributes.getString(ToggleTextButtonAttrs.toggleButtonText).orEmpty()
            toggleIcon = attributes.getDrawable(ToggleTextButtonAttrs.toggleIcon)
        } finally {
            // The attribute array is recycled in finally, so it is released even if reading an
            // attribute throws.
            attributes.recycle()
        }

        binding.toggleText.text = toggleText
        // The icon view is shown only when the attribute supplies a drawable. Otherwise it is
        // hidden.
        if (toggleIcon != null) {
            binding.toggleIcon.setImageDrawable(toggleIcon)
            binding.toggleIcon.show()
        } else {
            binding.toggleIcon.hide()
        }
        setUp()
    }

    private fun setUp() {
        applyStyle()
        setUpListener()
    }

    @SuppressLint("SetTextI18n")
    private fun setUpListener() {
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            switchListener?.invoke(isChecked)
        }
    }

    private fun applyStyle() {
        orientation = HORIZONTAL
        elevation = 8f
        gravity = Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(context, ToggleButtonDrawables.background)
    }

    /**
     * CompoundButton notifies its checked-change listener when the state actually changes, so
     * calling this with a new value also invokes switchListener.
     */
    fun setSwitchCheck(isChecked: Boolean) {
        binding.toggleSwitch.isChecked = isChecked
    }
}
