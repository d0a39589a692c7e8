/*
 * Kodein binding factory: every invoke fetches the untagged DriverMainStateRepository from
 * bind.directDI and passes it as the only explicit argument to ObserveVehicleStateUseCase.
 */
package app.di8

import app.domain.usecase.ObserveVehicleStateUseCase
import app.repository.DriverMainStateRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingM : Function1<NoArgBindingDI<Any>, ObserveVehicleStateUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): ObserveVehicleStateUseCase {
        val fail = bind.directDI
        // Nothing here catches, so a resolution failure from Instance propagates out of invoke.
        val repository: DriverMainStateRepository = fail.Instance(
            org.kodein.type.generic<DriverMainStateRepository>(),
            null
        ) as DriverMainStateRepository
        // The remaining constructor parameter keeps its default value.
        return ObserveVehicleStateUseCase(repository)
    }
}
