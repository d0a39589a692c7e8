// Stand-in for Kodein's kodein-di-framework-android-x-compose (not served by a registry): a view
// model of the composition's ViewModelStoreOwner, built from the composition's DI.
package org.kodein.di.compose.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.kodein.di.compose.localDI
import org.kodein.di.direct
import org.kodein.type.generic

@Composable
inline fun <reified VM : ViewModel> rememberViewModel(tag: Any? = null): Lazy<VM> {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner in the composition" }
    val di = localDI()
    return remember(owner, di, tag) {
        ViewModelLazy(
            viewModelClass = VM::class,
            storeProducer = { owner.viewModelStore },
            factoryProducer = {
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <M : ViewModel> create(modelClass: Class<M>): M =
                        di.direct.Instance(generic<VM>(), tag) as M
                }
            },
        )
    }
}
