// Stand-in for Kodein's kodein-di-framework-compose (not served by a registry): the DI of a
// composition (`withDI`, `localDI`) and the instances and view models remembered from it.
package org.kodein.di.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import org.kodein.di.DI
import org.kodein.di.LazyDelegate
import org.kodein.di.instance

val LocalDI: ProvidableCompositionLocal<DI> = compositionLocalOf { error("Missing DI container: use withDI") }

@Composable
fun withDI(di: DI, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalDI provides di) { content() }

@Composable
fun localDI(): DI = LocalDI.current

@Composable
inline fun <reified T : Any> rememberInstance(tag: Any? = null): LazyDelegate<T> {
    val di = localDI()
    return remember(di, tag) { di.instance<T>(tag) }
}

@Composable
inline fun <reified VM : ViewModel> rememberViewModel(tag: Any? = null): Lazy<VM> =
    org.kodein.di.compose.viewmodel.rememberViewModel(tag)
