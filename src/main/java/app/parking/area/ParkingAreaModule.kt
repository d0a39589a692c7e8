/*
 * Wires parking-area data access as a chain in which the API feeds ParkingAreasRepositoryImpl,
 * that feeds AreaRepositoryImpl, and that feeds ParkingAreasUseCase. All three are providers, so
 * each use-case lookup builds a new chain. ParkingAreasApi must be bound by the importing
 * container.
 */
package app.parking.area

import app.areas.AreaRepository
import app.areas.AreaRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import parking.ParkingAreasUseCase
import parkingarea.ParkingAreasRepository
import parkingarea.ParkingAreasRepositoryImpl
import seat.code.galnotec.api.parkingarea.parkingarea.ParkingAreasApi

object ParkingAreaModule {
    private val module = DI.Module(name = "CommonParkingAreaModule") {
        bind<ParkingAreasRepository>() with provider {
            ParkingAreasRepositoryImpl(instance<ParkingAreasApi>())
        }
        bind<AreaRepository>() with provider {
            AreaRepositoryImpl(instance<ParkingAreasRepository>())
        }
        bind<ParkingAreasUseCase>() with provider {
            ParkingAreasUseCase(instance<AreaRepository>())
        }
    }

    fun getModule(): DI.Module = module
}
