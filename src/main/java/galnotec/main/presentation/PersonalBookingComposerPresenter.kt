/*
 * Shows, hides and sets a personal-booking switch from a stream of booking state and service
 * pairs, and saves the user's choice. When the view first attaches, a background collection
 * starts. Each pair whose service is both scheduled and sharing goes to
 * setPersonalBookingVisibility; any other pair hides the switch. In the Empty and options-detail
 * states, the switch is refreshed from the stored preference, but only when the feature flag
 * allows it; the other listed states hide it. setPersonalBooking updates the view and then stores
 * the new value.
 */
package galnotec.main.presentation

import app.config.requireFeatures
import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.domain.usecase.GetPersonalDalraTecUseCase
import app.domain.usecase.PersonalDalraTecUseCase
import app.model.isScheduledService
import app.model.isSharingService
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import result.Result2
import result.toResult2
import presentation.LifecyclePresenter

/**
 * The default for isAllowedPersonalBooking is read once, when the presenter is built, so a later
 * change to the feature config does not reach this instance.
 */
class PersonalBookingComposerPresenter(
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase,
    private val setIsPersonalBookingUseCase: PersonalDalraTecUseCase,
    private val getIsPersonalBookingUseCase: GetPersonalDalraTecUseCase,
    private val isAllowedPersonalBooking: Boolean = requireFeatures().isPersonalBookingAllowed(),
) : LifecyclePresenter<PersonalBookingComposerPresenter.PersonalBookingComposerView>() {

    // Calls onCollect when the service is both scheduled and sharing, onElse otherwise.
    private suspend fun collectSharingScheduled(
        onCollect: (BookingEvent) -> Unit,
        onElse: (BookingEvent) -> Unit,
    ) {
        collectMainStateWithServiceUseCase.execute { mainState, service ->
            if (service.isScheduledService() && service.isSharingService())
                onCollect(mainState)
            else onElse(mainState)
        }
    }

    private fun hidePersonalBookingSwitch() {
        perform { view?.onPersonalBookingSwitchHidden() }
    }

    private fun setPersonalBookingVisibility(mainState: BookingEvent) = perform {
        when (mainState) {
            BookingEvent.Empty,
            is BookingEvent.StationOptionsDetail,
            is BookingEvent.MobilityOptionsDetail -> {
                // With the flag off, these states neither show nor hide the switch, so the view
                // keeps whatever state it last had.
                if (isAllowedPersonalBooking) {
                    updateSwitchState()
                }
            }

            is BookingEvent.ReservationReady,
            is BookingEvent.PoiDetail,
            is BookingEvent.TripActivated,
            is BookingEvent.TripPaused,
            is BookingEvent.PreparationFinished,
            is BookingEvent.PreparationStarted,
            BookingEvent.Idle -> {
                hidePersonalBookingSwitch()
            }

            is BookingEvent.RidePlanning -> this@PersonalBookingComposerPresenter.checkReceiver()
        }
    }

    private fun updateSwitchState() {
        // A failed preference read shows the switch as unchecked rather than leaving its previous
        // checked state.
        when (val getIsPersonalBooking = getIsPersonalBookingUseCase.getPreferences().toResult2()) {
            is Result2.Success -> {
                view?.setSwitchChecked(getIsPersonalBooking.value)
            }

            is Result2.Failure -> {
                view?.setSwitchChecked(false)
            }
        }
    }

    private fun subscribeToMainStateWithUserService() = launchBackground {
        collectSharingScheduled(
            onCollect = { mainState ->
                setPersonalBookingVisibility(mainState)
            },
            onElse = {
                hidePersonalBookingSwitch()
            }
        )
    }

    fun setPersonalBooking(isPersonalBooking: Boolean) {
        // The view changes at once, before the use case stores the value.
        view?.setPersonalBookingEnabled(isPersonalBooking)
        setIsPersonalBookingUseCase.updatePersonalBooking(isPersonalBooking)
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Collection starts only on the first attach, so reattaching does not start a second
        // collector on the same stream.
        if (firstTime) subscribeToMainStateWithUserService()
    }

    interface PersonalBookingComposerView : LifecycleOwnerContract {
        fun setPersonalBookingEnabled(isPersonalBooking: Boolean)
        fun setSwitchChecked(isPersonalBooking: Boolean)
        fun onPersonalBookingSwitchHidden()
    }
}
