/*
 * Returns the ViewModel stored under a key if there is one. Otherwise it creates one through the
 * factory with extended extras and stores it under that key.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import viewmodel.ViewModelKeys

class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: ViewModelExtras
)
{
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String = ViewModelKeys.getDefaultKey(modelClass)): T {
        val existing = store.get(key)

        // A null entry, or one of a different type, fails this check and is replaced by a new
        // instance.
        if (modelClass.isInstance(existing))
        {
            if (factory is ViewModelProvider.OnRequeryFactory)
            {
                factory.onRequery(existing!!)
            }

            @Suppress("UNCHECKED_CAST")
            return existing as T
        }

        val newExtras = MutableViewModelExtras(initialExtras = extras)

        // Working on a copy leaves the shared extras unchanged while passing the store key to the
        // factory.
        newExtras.put2(key = ViewModelKeys.ViewModelKey, t = key)

        return createViewModel(
                    factory = factory,
                    modelClass = modelClass,
                    extras = newExtras
                )
            .also { createdViewModel ->

                store.put(key, createdViewModel)
            }
    }
}
