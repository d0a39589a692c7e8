/*
 * Displays an origin and a destination, each as a name and an address, in four text views. Each
 * setter writes its view and then stores the value that the getter returns.
 */
package seat.code.galnotec.core.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.OriginDestinationViewBinding

/**
 * View that provides information about origin and destination.
 */
class OriginDestinationView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding =OriginDestinationViewBinding.inflate(LayoutInflater.from(context), this, true)

    // The empty initial values are not pushed to the views, so the views show the layout's own
    // text until each property is first set.
    var originName: String = ""
        set(value) {
            binding.originName.text = value
            field = value
        }

    var originAddress: String = ""
        set(value) {
            binding.originAddress.text = value
            field = value
        }

    var destinationName: String = ""
        set(value) {
            binding.destinationName.text = value
            field = value
        }

    var destinationAddress: String = ""
        set(value) {
            binding.destinationAddress.text = value
            field = value
        }
}
