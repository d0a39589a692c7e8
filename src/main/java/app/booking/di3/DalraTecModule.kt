/*
 * Kodein module wiring the availability chain: BookingApi feeds BookingAvailabilityService, which
 * is wrapped as AvailabilityRepository and read by AvailabilityChecker, which goes with five use
 * cases into DalraTecPresenter. Every binding is a provider, so each lookup builds a fresh object
 * and its whole chain again.
 */
package app.booking.di3

import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.RepositoryValueUseCase
import app.domain.usecase.SaveDalraTecUseCase
import app.domain.usecase.ServiceAvailabilityUseCase
import auth.usecase.ObserveSessionUseCase
import availability.AvailabilityChecker
import booking.availability.BookingAvailabilityRepository
import booking.availability.BookingAvailabilityService
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import repository.AvailabilityRepository
import repository.BookingRepositoryWrapper
import seat.code.galnotec.api.booking.BookingApi
import dalratec.DalraTecPresenter

object DalraTecModule {

    val module = DI.Module("dalraTecModule") {
        // BookingApi is not bound in this module, so resolving this fails unless the container
        // importing the module supplies it.
        bind<BookingAvailabilityRepository>() with provider {
            val api = instance<BookingApi>()
            BookingAvailabilityService(api)
        }
        bind<AvailabilityRepository>() with provider {
            val bookingRepository = instance<BookingAvailabilityRepository>()
            BookingRepositoryWrapper(bookingRepository)
        }
        bind<AvailabilityChecker>() with provider {
            val bookingDataRepository = instance<AvailabilityRepository>()

            AvailabilityChecker(bookingDataRepository)
        }
        bind<DalraTecPresenter>() with provider {
            val vehicleUseCase = instance<AvailabilityChecker>()
            // These use cases also come from the enclosing container, not from this module.
            val chargingUseCase = instance<RepositoryValueUseCase>()
            val getMainUseCase = instance<GetMainStateUseCase>()
            val pricingUseCase = instance<SaveDalraTecUseCase>()
            val tariffUseCase = instance<ObserveSessionUseCase>()
            val contractUseCase = instance<ServiceAvailabilityUseCase>()

            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            DalraTecPresenter(
                vehicleUseCase,
                chargingUseCase,
                getMainUseCase,
                pricingUseCase,
                tariffUseCase,
                contractUseCase
            )

        }
    }
}
