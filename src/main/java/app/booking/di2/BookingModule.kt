/*
 * Wires the edit-booking screen for Kodein: API clients feed two repositories, those feed the use
 * cases, and the use cases feed EditBookingViewModel. Every binding is a provider, so each
 * retrieval builds a new object graph rather than sharing one.
 */
package app.booking.di2

import app.singletons.EditBookingViewModel
import app.booking8.BookingRepository
import app.booking8.StationRepository
import booking.usecases.BookingUseCase
import booking.usecases.ServiceTimingUseCase
import booking.usecases.StationDetailsUseCase
import booking.usecases.StationsUseCase
import booking.usecases.UpdateBookingUseCase
import device.DateTimeProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.station.StationsApi

val editBookingModule = DI.Module("editBookingModule") {
	//Repository
	bind<BookingRepository>() with provider {
		app.booking8.BookingRepositoryImpl(instance<BookingApi>())
	}
	bind<StationRepository>() with provider {
		app.booking8.StationRepositoryImpl(instance<StationsApi>())
	}
	//UseCases
	bind<UpdateBookingUseCase>() with provider {
		UpdateBookingUseCase(instance<BookingRepository>())
	}
	bind<BookingUseCase>() with provider {
		BookingUseCase(instance<BookingRepository>())
	}
	bindProvider {
		// The first argument's type is inferred from the constructor parameter, and Kodein
		// resolves it by that type.
		ServiceTimingUseCase(instance(), instance<DateTimeProvider>())
	}
	bindProvider { StationsUseCase(instance<StationRepository>()) }
	bindProvider { StationDetailsUseCase(instance<StationRepository>()) }
	bindProvider {
		// Each instance() is resolved from the matching constructor parameter's type, so every one
		// of those types must be bound in the container when the view model is requested.
		EditBookingViewModel(
			instance(),
			instance(),
			instance(),
			instance(),
			instance(),
			instance(),
			instance(),
		)
	}
}
