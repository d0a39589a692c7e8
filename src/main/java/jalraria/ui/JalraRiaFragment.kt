package jalraria.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.R

/**
 * The on-demand ride request sheet that the main screen adds while a ride is being planned. It
 * reports its height to the host through the callback given to newInstance.
 */
class JalraRiaFragment : Fragment(R.layout.ride_request_sheet) {

    private var onHeightChange: ((Int, Int) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.post { onHeightChange?.invoke(view.height, 0) }
    }

    override fun onDestroyView() {
        onHeightChange?.invoke(0, 0)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(onHeightChange: (Int, Int) -> Unit) =
            JalraRiaFragment().also { it.onHeightChange = onHeightChange }
    }
}
