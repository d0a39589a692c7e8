/*
 * Shows the LanleTixScreen composable as the fragment's view by returning a ComposeView that hosts
 * it.
 */
package seat.code.galnotec.lanletix.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import lanletix.LanleTixScreen

class LanleTixFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context)
            .apply {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // so a recreated fragment view starts a fresh composition.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent { LanleTixScreen() }
            }
    }
}
