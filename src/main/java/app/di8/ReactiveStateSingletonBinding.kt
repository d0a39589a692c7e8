/*
 * Exposes appState as a read-only StateFlow view, so consumers observe its updates but cannot set
 * its value through this binding.
 */
package app.di8

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.kodein.di.bindings.NoArgBindingDI
import app.mobility.SharingState

internal object ReactiveStateSingletonBinding : Function1<NoArgBindingDI<Any>, StateFlow<SharingState>> {
    override fun invoke(bindSingleton: NoArgBindingDI<Any>): StateFlow<SharingState> {
        return appState.asStateFlow()
    }
}
