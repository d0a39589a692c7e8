/*
 * Runs a suspending block only while the lifecycle is at least the given state, cancelling it when
 * the lifecycle falls below that state and starting it again when the state is reached.
 */
package compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

@Composable
fun LaunchedEffectWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    // Keyed on the owner, so a new owner cancels the running block and starts over.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
