// Stand-in for androidx.navigation.NavDirections (Jetpack Navigation, not served by a registry):
// an action id with its arguments.
package androidx.navigation

import android.os.Bundle

interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}
