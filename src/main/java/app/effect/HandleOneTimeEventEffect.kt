package app.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** Runs [block] once while the caller is in the composition, e.g. to collect a view model's one-time events. */
@Composable
fun HandleOneTimeEventEffect(block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(Unit, block)
