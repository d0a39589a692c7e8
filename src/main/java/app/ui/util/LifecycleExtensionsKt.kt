/*
 * Runs a coroutine block each time the owner reaches a lifecycle state and cancels it when the
 * owner drops below that state.
 */
package app.ui.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.launchRepeatOnLifecycle(
    lifecycleState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so it needs its own coroutine.
    // Calling this again adds another repeating block instead of replacing the first.
    lifecycleScope.launch {
        this@launchRepeatOnLifecycle.repeatOnLifecycle(lifecycleState, block)
    }
}
