/*
 * Builds a vertical card in code from four child views and lets callers fill each one through its
 * own setter.
 */
package app.reservation.sheet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import seat.code.galnotec.core.view.widget.EnergyTextView

/** The reserved vehicle's card on the reservation sheet: plate, model, label and energy. */
class VehicleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val licensePlate = TextView(context)
    private val model = TextView(context)
    private val label = TextView(context)
    private val energy = EnergyTextView(context)

    init {
        orientation = VERTICAL
        // Children are added in this order, so the card shows plate, model, label and energy from
        // top to bottom.
        listOf(licensePlate, model, label, energy).forEach(::addView)
    }

    fun setLicensePlate(value: String) {
        licensePlate.text = value
    }

    fun setModel(value: String) {
        model.text = value
    }

    fun setLabel(value: String?) {
        label.text = value.orEmpty()
        // A null or empty label hides the row with GONE so it takes no space, and orEmpty clears
        // any earlier text.
        label.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setRangeAndGauge(range: Int, gauge: Int, colorRes: Int) {
        energy.setValues(range, gauge)
        // colorRes is a colour resource id, resolved against the view's context before it is
        // applied to the energy text.
        energy.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
