package utils

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Sets the given key/value pairs as the fragment's arguments, replacing any set before, and
 * returns the fragment.
 */
fun <T : Fragment> T.putOnce(vararg arguments: Pair<String, Any?>): T = apply {
    this.arguments = bundleOf(*arguments)
}
