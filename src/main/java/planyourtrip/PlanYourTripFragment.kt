package planyourtrip

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.R

/**
 * The "plan your trip" sheet of the main screen. It reports its height to the host through the
 * callback given to newInstance, which the host sets again on a sheet that the system recreates.
 */
class PlanYourTripFragment : Fragment(R.layout.plan_your_trip_sheet) {

    internal var onHeightChange: ((Int, Int) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.post { onHeightChange?.invoke(view.height, 0) }
    }

    override fun onDestroyView() {
        onHeightChange?.invoke(0, 0)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(onHeightChange: (Int, Int) -> Unit) =
            PlanYourTripFragment().also { it.onHeightChange = onHeightChange }
    }
}
