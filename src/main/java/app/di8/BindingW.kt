package app.di8

import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.GetVehicleOptionsStateUseCase
import app.repository.VehicleOptionsRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

/**
 * Needs two lookups; GetMainStateUseCase is resolved before the repository.
 */
internal object BindingW : Function1<d_2, GetVehicleOptionsStateUseCase> {
    override operator fun invoke(bind: d_2): GetVehicleOptionsStateUseCase {
        val fail = bind.b()
        val typeToken =
            org.kodein.type.typeToken(TokenWa().superType) as JVMTypeToken<GetMainStateUseCase>
        // If this lookup or its cast throws, the repository is never requested.
        val getMainStateUseCase: GetMainStateUseCase = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, GetMainStateUseCase::class.java),
            null
        ) as GetMainStateUseCase
        val fail2 = bind.b()
        val typeToken2 =
            org.kodein.type.typeToken(TokenWb().superType) as JVMTypeToken<VehicleOptionsRepository>
        // Second lookup goes through a fresh bind.b() call, with its own token.
        val vehicleOptionsRepository: VehicleOptionsRepository = fail2.E(
            GenericJVMTypeTokenDelegate(typeToken2, VehicleOptionsRepository::class.java),
            null
        ) as VehicleOptionsRepository
        // Arguments are positional: keep them in the constructor's parameter order.
        return GetVehicleOptionsStateUseCase(
            getMainStateUseCase,
            vehicleOptionsRepository
        )
    }
}
