package seat.code.galnotec.api.parkingarea.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

import seat.code.galnotec.api.parkingarea.parkingarea.ParkingAreasApi
import seat.code.galnotec.api.parkingarea.parkingarea.ParkingAreasRetrofitApi
import seat.code.galnotec.api.parkingarea.parkingarea.ParkingAreasRetrofitService

/**
 * The DI for parking areas API.
 */
val parkingAreasApiModule = DI.Module("parkingAreasApiModule") {
    // bind the ParkingAreasApi class to a new ParkingAreasRetrofitApi instance
    bind<ParkingAreasApi>() with provider { ParkingAreasRetrofitApi(instance()) }

    // provide the retrofit service (ParkingAreasRetrofitService) instance
    bind<ParkingAreasRetrofitService>() with singleton {
        // A single service instance is shared. Each injected ParkingAreasApi is a new wrapper
        // around it. A Retrofit instance must already be bound in the container.
        instance<Retrofit>().create(ParkingAreasRetrofitService::class.java)
    }
}
