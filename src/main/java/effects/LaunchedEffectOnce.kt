package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** Runs [block] once, when the composable enters the composition; it is cancelled when it leaves. */
@Composable
fun LaunchedEffectOnce(block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(Unit, block)
