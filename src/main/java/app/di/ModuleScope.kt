package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.kodein.di.DI
import org.kodein.di.compose.withDI

/**
 * Runs [content] with a child DI of [parent] (the app's DI unless a screen's container is given) that
 * also imports [modules]; the view models and instances that [content] resolves through the
 * composition's DI come from it.
 */
@Composable
fun ModuleScope(modules: List<DI.Module>, parent: DI = app.di8.appDi, content: @Composable () -> Unit) {
    val di = remember(modules, parent) {
        DI {
            extend(parent)
            modules.forEach { import(it, allowOverride = true) }
        }
    }
    withDI(di, content)
}

@Composable
fun ModuleScope(module: DI.Module, parent: DI = app.di8.appDi, content: @Composable () -> Unit) =
    ModuleScope(listOf(module), parent, content)
