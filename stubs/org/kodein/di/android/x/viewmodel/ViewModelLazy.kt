// Stand-in for Kodein's kodein-di-framework-android-x-viewmodel (not served by a registry): the
// `viewModel()` delegate, building the view model through the owner's DI with a ViewModelProvider.
package org.kodein.di.android.x.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

inline fun <reified VM : ViewModel, T> T.viewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    tag: Any? = null,
): Lazy<VM> where T : ViewModelStoreOwner, T : DIAware {
    val di = this.di
    return ViewModelLazy(
        viewModelClass = VM::class,
        storeProducer = { ownerProducer().viewModelStore },
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <M : ViewModel> create(modelClass: Class<M>): M =
                    di.direct.Instance(generic<VM>(), tag) as M
            }
        },
    )
}
