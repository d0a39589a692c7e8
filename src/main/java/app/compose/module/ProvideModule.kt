package app.compose.module

import androidx.compose.runtime.Composable
import org.kodein.di.DI
import org.kodein.di.compose.withDI

/** Runs [content] with [di] as the composition's DI, so the view models and instances it resolves come from it. */
@Composable
fun ProvideModule(di: DI, content: @Composable () -> Unit) = withDI(di, content)
