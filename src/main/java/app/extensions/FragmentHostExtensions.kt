package app.extensions

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds [fragment] to the view with id [containerId].
 */
fun FragmentManager.addFragment(containerId: Int, fragment: Fragment) {
    beginTransaction().add(containerId, fragment).commit()
}

/**
 * Lets [handler] decide what back does for as long as this activity lives.
 */
fun ComponentActivity.onBackPressed(handler: () -> Unit) {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handler()
    })
}
