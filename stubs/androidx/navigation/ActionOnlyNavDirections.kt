// Stand-in for androidx.navigation.ActionOnlyNavDirections (Jetpack Navigation, not served by a
// registry): directions that carry only an action id.
package androidx.navigation

import android.os.Bundle

class ActionOnlyNavDirections(override val actionId: Int) : NavDirections {
    override val arguments: Bundle get() = Bundle()
}
