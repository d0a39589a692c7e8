package fragments

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [fragment] in the container [containerId] of [fragmentManager], in place of what it held.
 */
fun replaceFragment(fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment) {
    fragmentManager.commitFragment(containerId, fragment)
}
