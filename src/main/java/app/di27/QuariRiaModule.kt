/*
 * Kodein module that binds the engine-assistance gateway, vehicle repository, presenter and
 * activation use case, each taking its constructor arguments from the container.
 */
package app.di27

import app.quariria.QuariRiaPresenter
import app.vehicle2.VehicleRepository
import app.vehicle2.VehicleRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import vehicle.activation.VehicleActivationUseCase
import vehicle.engineassistance.EngineAssistanceApi
import vehicle.engineassistance.EngineAssistanceGateway

object QuariRiaModule {
    /**
     * Each `provider` builds a new instance on every lookup, so none of these objects is shared
     * between callers.
     */
    val module = DI.Module("quariRiaModule") {
        bind<EngineAssistanceGateway>() with provider { EngineAssistanceApi(instance()) }
        bind<VehicleRepository>() with provider { VehicleRepositoryImpl(instance()) }
        bind<QuariRiaPresenter>() with provider {
            // Both arguments are resolved by their parameter types.
            QuariRiaPresenter(
                instance(), instance()
            )
        }
        bind<VehicleActivationUseCase>() with provider { VehicleActivationUseCase(instance()) }
    }
}
