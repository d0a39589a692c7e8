// Stand-in for androidx.navigation.NavController (Jetpack Navigation, not served by a registry): a plain
// back stack of the directions taken, without a navigation graph.
package androidx.navigation

class NavController {
    private val backStack = ArrayDeque<NavDirections>()

    /** The directions last navigated to, or null at the start destination. */
    val currentDirections: NavDirections? get() = backStack.lastOrNull()

    fun navigate(directions: NavDirections) {
        backStack.addLast(directions)
    }

    fun popBackStack(): Boolean = backStack.removeLastOrNull() != null
}
