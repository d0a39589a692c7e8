/*
 * Shows a vehicle's model, license plate, label and energy readout. Each text property hides its
 * view when it has nothing to show. The getters return the stored values, not the text views'
 * contents.
 */
package seat.code.galnotec.core.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.VehicleDetailsViewBinding

/**
 * View that provides information about a particular vehicle.
 */
class VehicleDetailsView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = VehicleDetailsViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Null or empty hides the view and clears its text. Only zero length counts as empty, so a
    // value of " " is still shown.
    private fun setTextOrHide(textView: TextView, value: String?) {
        if (value != null && value.isNotEmpty()) {
            textView.text = value
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
            textView.text = ""
        }
    }

    /** Range, charge level and icon shown in the energy view */
    fun setEnergy(range: Int, gauge: Int, @DrawableRes icon: Int) {
        // Passes the values on unchanged; how a negative range or gauge is handled is up to the
        // energy view.
        binding.energy.setValues(range, gauge, icon)
    }

    /** Model name */
    var model: String? = null
        set(value) {
            setTextOrHide(binding.model, value)
            field = value
        }

    /** License plate */
    var licensePlate: String? = null
        set(value) {
            setTextOrHide(binding.licensePlate, value)
            field = value
        }

    /** Label text */
    var label: String? = null
        set(value) {
            setTextOrHide(binding.label, value)
            field = value
        }
}
