package seat.code.galnotec.core.view.widget

import extensions.hide
import extensions.show
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import resources.DrawableResources
import resources.StringResources

/**
 * Multi-purpose view that displays information about energy.
 */
class EnergyTextView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    // -1 means "no value". Any negative number is treated the same way.
    private var range: Int = -1
    private var gauge: Int = -1
    private var icon: Int = DrawableResources.ic_energy

    init {
        // Both values start negative, so the view begins hidden.
        updateText()
    }

    // Update text and icon
    private fun updateText() {
        // Range wins over gauge. For example, range 120 and gauge 80 show "120 <unit>", while
        // range -1 and gauge 80 show "80%". Zero is a real value and is displayed.
        when {
            range >= 0 -> {
                val unit = resources.getString(StringResources.range_unit)
                text = "$range $unit".also {
                    show()
                }
            }
            gauge >= 0 -> {
                text = "$gauge%".also {
                    show()
                }
            }
            else -> {
                hide()
            }
        }

        // The icon is applied even while the view is hidden, so it is ready when the view is shown
        // again.
        setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(resources, icon, null), null, null, null
        )
    }

    /**
     * Set values to display. If both values are negative, view gets hidden.
     * @param range the range
     * @param gauge the charge level in percent
     * @param icon the drawable res ID to use on the left side of the view
     */
    fun setValues(range: Int, gauge: Int, @DrawableRes icon: Int = DrawableResources.ic_energy) {
        this.range = range
        this.gauge = gauge
        this.icon = icon

        updateText()
    }
}
