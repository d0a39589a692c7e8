package extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Sets the fragment's arguments to the given key/value pairs and returns the fragment. */
fun <T : Fragment> T.withArguments(vararg arguments: Pair<String, Any?>): T = apply {
    this.arguments = bundleOf(*arguments)
}
