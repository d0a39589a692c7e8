/*
 * Wraps a freshly created nullable state flow in a DriverMainStateRepositoryImpl; separate invokes
 * share no flow.
 */
package app.di8

import app.repository.DriverMainStateRepository
import app.repository.DriverMainStateRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.bindings.NoArgBindingDI
import app.mobility.NullableBase

internal object SharedStateSingletonBinding : Function1<NoArgBindingDI<Any>, DriverMainStateRepository> {
    override fun invoke(
        bindSingleton: NoArgBindingDI<Any>,
    ): DriverMainStateRepository {
        // Starts at NullableBase.Initial; the nullable type lets the flow later hold null.
        val state = MutableStateFlow<NullableBase?>(NullableBase.Initial)
        return DriverMainStateRepositoryImpl(state)
    }
}
