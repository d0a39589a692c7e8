// Stand-in for androidx.navigation.fragment.NavHostFragment (Jetpack Navigation, not served by a
// registry): finds the NavController of a fragment's activity, one per activity.
package androidx.navigation.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.util.WeakHashMap

class NavHostFragment : Fragment() {
    companion object {
        private val controllers = WeakHashMap<Activity, NavController>()

        @JvmStatic
        fun findNavController(fragment: Fragment): NavController =
            controllers.getOrPut(fragment.requireActivity()) { NavController() }
    }
}
