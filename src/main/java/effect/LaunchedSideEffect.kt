package effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** Runs [block] once, when the composable enters the composition. */
@Composable
fun LaunchedSideEffect(block: suspend CoroutineScope.() -> Unit) {
    LaunchedEffect(Unit, block)
}
