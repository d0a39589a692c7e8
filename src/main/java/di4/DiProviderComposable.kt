package di4

import androidx.compose.runtime.Composable
import org.kodein.di.DI
import org.kodein.di.compose.withDI

/** Shows [content] with [di] as the container its view models and instances come from. */
@Composable
fun DiProvider(di: DI, content: @Composable () -> Unit) = withDI(di, content)
