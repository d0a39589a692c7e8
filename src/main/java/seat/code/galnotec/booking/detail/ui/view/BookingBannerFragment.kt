/*
 * Hosts a Compose UI in a fragment. onCreateView builds a ComposeView, fills it with
 * BookingBannerSingletons.getBannerContent and returns it as the fragment's view, so no layout is
 * inflated and inflater and container go unused.
 */
package seat.code.galnotec.booking.detail.ui.view

import app.booking10.BookingBannerSingletons
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

internal class BookingBannerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view is merely detached.
        composeView.setViewCompositionStrategy(
            strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        composeView.setContent(
            content = BookingBannerSingletons.getBannerContent,
        )
        return composeView
    }
}
