/*
 * Registers the booking and credits dependencies in a Kodein module named "coreBookingModule".
 * Each binding is a provider, so every lookup builds a new object, and each instance() call
 * resolves the constructor argument by its type from the surrounding container.
 */
package booking16

import credits.data.CreditsBalanceRepository
import credits.data.CreditsBalanceSource
import credits.data.ServiceSessionRepository
import credits.data.ServiceSessionSource
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import app.repository.credits.CreditsRepository
import app.repository.credits.CreditsRepositoryImpl
import app.repository.credits.PassesRepository
import app.repository.credits.PassesRepositoryImpl
import app.booking.usecase.IsAllowedUserBookingUseCase

val module: DI.Module = DI.Module("coreBookingModule") {
  bindProvider<CreditsBalanceSource> { CreditsBalanceRepository(instance()) }
  bindProvider<ServiceSessionSource> { ServiceSessionRepository(instance()) }
  bindProvider<CreditsRepository> { CreditsRepositoryImpl(instance()) }
  bindProvider<PassesRepository> { PassesRepositoryImpl(instance()) }
  // The booking-permission use case is built from three container lookups, so all three argument
  // types must be bound in this module or elsewhere when it is resolved.
  bindProvider<IsAllowedUserBookingUseCase> {
    IsAllowedUserBookingUseCase(instance(), instance(), instance())
  }
}
