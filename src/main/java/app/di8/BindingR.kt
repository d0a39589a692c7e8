package app.di8

import androidx.lifecycle.ViewModelProvider as Y_2
import app.viewmodel.ViewModelFactory
import org.kodein.di.bindings.NoArgBindingDI as d_2

/**
 * Exposed as Y_2.Factory, so callers see only that type, not ViewModelFactory.
 */
internal object BindingR : Function1<d_2<Any>, Y_2.Factory> {
    /**
     * A new factory is constructed on every call of this binding.
     */
    override operator fun invoke(bind: d_2<Any>): Y_2.Factory = ViewModelFactory(bind.directDI)
}
