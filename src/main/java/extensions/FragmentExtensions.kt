package extensions

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds [fragment] into the view with id [stubId], tagged with its class's tag so that
 * `findFragmentByTag(X::class.tagOf)` finds it again after recreation; it is added at once also while the screen
 * is stopped behind another, and shows when that screen comes back.
 */
fun FragmentManager.addFragment(stubId: Int, fragment: Fragment): Fragment {
    beginTransaction().add(stubId, fragment, fragment::class.tagOf).commitNowAllowingStateLoss()
    return fragment
}

/**
 * Sets the fragment's arguments to [arg]; a list of parcelables goes in as a parcelable array
 * list, so that `getParcelableArrayList` reads it back.
 */
infix fun <T : Fragment> T.withArgs(arg: Pair<String, Any?>): T = apply {
    val (key, value) = arg
    arguments = if (value is List<*> && value.all { it is Parcelable }) {
        bundleOf().apply { putParcelableArrayList(key, ArrayList(value.filterIsInstance<Parcelable>())) }
    } else {
        bundleOf(arg)
    }
}
