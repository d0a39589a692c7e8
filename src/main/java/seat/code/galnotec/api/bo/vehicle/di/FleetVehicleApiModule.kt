/*
 * Builds Kodein bindings that turn a Retrofit instance from the container into damage and
 * maintenance services, then wrap each service in an API class. Each service is created once; API
 * wrappers are created on each retrieval.
 */
package seat.code.galnotec.api.bo.vehicle.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.bo.vehicle.damages.DamagesApi
import seat.code.galnotec.api.bo.vehicle.damages.DamagesRetrofitApi
import seat.code.galnotec.api.bo.vehicle.damages.DamagesRetrofitService
import seat.code.galnotec.api.bo.vehicle.maintenances.MaintenancesApi
import seat.code.galnotec.api.bo.vehicle.maintenances.MaintenancesRetrofitApi
import seat.code.galnotec.api.bo.vehicle.maintenances.MaintenancesRetrofitService

/**
 * Retrofit must be bound by another module in the same container, or these bindings fail when
 * retrieved.
 */
val boFleetVehicleApiModule = DI.Module("boVehicleApiModule") {

    // Vehicles Damages
    bind<DamagesRetrofitService>() with singleton { instance<Retrofit>().create(DamagesRetrofitService::class.java) }
    // The constructor argument is resolved by its inferred type, so each new wrapper gets the
    // shared singleton service.
    bind<DamagesApi>() with provider { DamagesRetrofitApi(instance()) }

    // Vehicles maintenances
    bind<MaintenancesRetrofitService>() with singleton { instance<Retrofit>().create(MaintenancesRetrofitService::class.java) }
    bind<MaintenancesApi>() with provider { MaintenancesRetrofitApi(instance()) }
}
