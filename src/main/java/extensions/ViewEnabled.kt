/*
 * Toggles a view's isEnabled flag through two short extension functions.
 */
package extensions

import android.view.View

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}
