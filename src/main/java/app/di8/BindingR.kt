package app.di8

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Exposed as ViewModelProvider.Factory, so callers see only that type, not ViewModelFactory.
 */
internal object BindingR : Function1<NoArgBindingDI<Any>, ViewModelProvider.Factory> {
    /**
     * A new factory is constructed on every call of this binding.
     */
    override operator fun invoke(bind: NoArgBindingDI<Any>): ViewModelProvider.Factory = ViewModelFactory(bind.directDI)
}
