/*
 * Declares a Kodein module that tells the container how to build MainServiceComposerPresenter. The
 * container fills each constructor argument from a binding found elsewhere in the graph, so every
 * listed type must be bound in another module that the container imports.
 */
package app.di16

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.PersonalDalraTecUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.domain.usecase.VehicleAvailabilityUseCase
import mainservice.presentation.MainServiceComposerPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import auth.usecase.ObserveItemsUseCase
import auth.usecase.ObserveSessionUseCase
import auth.usecase.SessionInvalidator
import auth.usecase.ValidateSessionUseCase
import app.analytics.Tracker

val MainServiceDi: DI.Module = DI.Module("mainService") {

    // A provider binding runs this block on each retrieval, so every lookup gets a new presenter.
    bind<MainServiceComposerPresenter>() with provider {
        // Each argument is resolved by type alone, so a parameter name does not have to match its
        // type. Changing a type here changes which instance the presenter receives.
        MainServiceComposerPresenter(
            getMainStateStreamUseCase = instance<ObserveMainStateUseCase>(),
            setMainStateUseCase = instance<UpdateBookingStateUseCase>(),
            refreshUserServiceUseCase = instance<SessionInvalidator>(),
            userServicesStreamUseCase = instance<ObserveItemsUseCase>(),
            selectedUserServiceStreamUseCase = instance<ObserveSessionUseCase>(),
            collectMainStateWithServiceUseCase = instance<CollectMainStateWithServiceUseCase>(),
            shouldSkipOnboardingUseCase = instance<VehicleAvailabilityUseCase>(),
            setIsPersonalBookingUseCase = instance<PersonalDalraTecUseCase>(),
            imLoggedInUseCase = instance<ValidateSessionUseCase>(),
            tracker = instance<Tracker>()
        )
    }
}
