/*
 * Builds a LogbookViewModel from an initial UI state set by device feature checks, six
 * dependencies resolved from the container by type, and the IO dispatcher.
 */
package app.di

import app.analytics.Tracker
import kotlinx.coroutines.Dispatchers
import app.config.requireFeatures
import app.domain.usecase.RepositoryValueUseCase as GetBookingDatesUseCase
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.GetPersonalDalraTecUseCase
import app.domain.usecase.ServiceAvailabilityUseCase
import app.logbook.LogbookUiState
import auth.usecase.ObserveSessionUseCase
import logbook.ui.viewmodel.LogbookViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object LogbookProviderInit : Function1<NoArgBindingDI<Any>, LogbookViewModel> {
    override fun invoke(di: NoArgBindingDI<Any>): LogbookViewModel {
        // NFC support turns on the physical key check, and GPS support turns on the substitution
        // vehicle display. For example, a device without GPS starts with
        // logbookShowsSubstitutionVehicle false.
        val hasNFC = requireFeatures().hasNfc()
        val hasGPS = requireFeatures().hasGps()
        // All other fields keep their defaults
        val initialState = LogbookUiState(
            showPhysicalKeyCheck = hasNFC,
            logbookShowsSubstitutionVehicle = hasGPS
        )

        // Not resolved through di, so this value does not come from the container.
        val dispatchers = Dispatchers.IO

        // Each instance() call resolves by the declared type, and Kodein throws if the container
        // has no matching binding.
        val getMainStateUseCase: GetMainStateUseCase = di.instance()

        // Through the import alias, this resolves RepositoryValueUseCase.
        val getBookingDatesUseCase: GetBookingDatesUseCase = di.instance()

        val getDalraTecUseCase: GetPersonalDalraTecUseCase = di.instance()

        val observeSessionUseCase: ObserveSessionUseCase = di.instance()

        val serviceAvailabilityUseCase: ServiceAvailabilityUseCase = di.instance()

        val tracker: Tracker = di.instance()

        // Several dependencies go in under different parameter names, for example
        // observeSessionUseCase as selectedUserServiceStreamUseCase.
        return LogbookViewModel(
            initialState = initialState,
            ioDispatcher = dispatchers,
            getMainStateUseCase = getMainStateUseCase,
            getBookingDatesUseCase = getBookingDatesUseCase,
            selectedUserServiceStreamUseCase = observeSessionUseCase,
            getIsPersonalBookingUseCase = getDalraTecUseCase,
            tracker = tracker,
            getIsBookingEstimatesEnabledUseCase = serviceAvailabilityUseCase
        )
    }
}
