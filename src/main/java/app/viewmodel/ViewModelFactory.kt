package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DirectDI
import org.kodein.di.instanceOrNull

class ViewModelFactory(private val injector: DirectDI) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val name = modelClass.simpleName
        // View models are bound with their simple class name as tag; unbound ones are created reflectively.
        val viewModel = injector.instanceOrNull<ViewModel>(tag = name)

        // T is erased, so this cast only checks for ViewModel. newInstance needs an accessible
        // no-arg constructor.
        @Suppress("UNCHECKED_CAST")
        return viewModel as? T ?: modelClass.newInstance()
    }
}
