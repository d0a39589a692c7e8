/*
 * Shortcut that wraps the fragment and a View-to-ViewBinding factory in a
 * FragmentViewBindingDelegate.
 */
package app.ui.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.viewbinding.FragmentViewBindingDelegate

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
