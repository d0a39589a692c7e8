package app.di8

import androidx.lifecycle.ViewModelProvider as Y_2
import app.viewmodel.ViewModelFactory
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Exposed as Y_2.Factory, so callers see only that type, not ViewModelFactory.
 */
internal object BindingR : Function1<NoArgBindingDI<Any>, Y_2.Factory> {
    /**
     * A new factory is constructed on every call of this binding.
     */
    override operator fun invoke(bind: NoArgBindingDI<Any>): Y_2.Factory = ViewModelFactory(bind.directDI)
}
