/*
 * Registers the vehicle, motorcycle, motorcycle command, motorcycle pairing and fleet vehicle API
 * interfaces with Kodein, each backed by a Retrofit implementation. Each API binding builds its
 * implementation from a dependency pulled from the same container. Each service binding turns a
 * Retrofit instance into an interface proxy, so a Retrofit binding must exist in the container
 * that imports this module, or the first lookup fails.
 */
package seat.code.galnotec.api.vehicle.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.FleetVehicleApi
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.FleetVehicleRetrofitApi
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.FleetVehicleRetrofitService
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesApi
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesCommandsApi
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesCommandsRetrofitApi
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesCommandsRetrofitService
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesPairingApi
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesPairingRetrofitApi
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesPairingRetrofitService
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesRetrofitApi
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesRetrofitService
import seat.code.galnotec.api.vehicle.vehicle.VehiclesApi
import seat.code.galnotec.api.vehicle.vehicle.VehiclesRetrofitApi
import seat.code.galnotec.api.vehicle.vehicle.VehiclesRetrofitService

/**
 * The module name is what Kodein reports for these bindings, for example when the same type is
 * bound twice.
 */
val vehiclesApiModule = DI.Module(name = "vehiclesApiModule") {
    // A provider runs its block on every lookup, so each caller gets a new wrapper, while
    // instance() resolves whatever type the constructor parameter declares.
    bind<MotorcyclesApi>() with provider { MotorcyclesRetrofitApi(instance()) }
    bind<MotorcyclesCommandsApi>() with provider { MotorcyclesCommandsRetrofitApi(instance()) }
    bind<MotorcyclesPairingApi>() with provider { MotorcyclesPairingRetrofitApi(instance()) }
    // A singleton runs Retrofit.create once and reuses that proxy for every later lookup.
    bind<MotorcyclesRetrofitService>() with singleton {
        instance<Retrofit>().create(MotorcyclesRetrofitService::class.java)
    }
    bind<MotorcyclesCommandsRetrofitService>() with singleton {
        instance<Retrofit>().create(MotorcyclesCommandsRetrofitService::class.java)
    }
    bind<MotorcyclesPairingRetrofitService>() with singleton {
        instance<Retrofit>().create(MotorcyclesPairingRetrofitService::class.java)
    }
    bind<VehiclesApi>() with provider { VehiclesRetrofitApi(instance()) }
    bind<VehiclesRetrofitService>() with singleton {
        instance<Retrofit>().create(VehiclesRetrofitService::class.java)
    }
    bind<FleetVehicleApi>() with provider { FleetVehicleRetrofitApi(instance()) }
    // Unlike the other services, this is a provider, so Retrofit.create runs again on each lookup.
    bind<FleetVehicleRetrofitService>() with provider {
        instance<Retrofit>().create(FleetVehicleRetrofitService::class.java)
    }
}
