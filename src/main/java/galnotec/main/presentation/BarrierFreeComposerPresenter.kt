/*
 * Shows, hides or sets the barrier-free switch according to the booking state streamed by
 * CollectMainStateWithServiceUseCase, and writes the user's toggle back through
 * BarrierFreeDalraTecUseCase. On the first attach one background collector is started. Each
 * emitted state is routed by service type, then by state kind, to either a stored-status lookup or
 * a hide call. The view is reached only through getView() inside perform, so updates are skipped
 * while no view is attached.
 */
package galnotec.main.presentation

import app.config.requireFeatures
import app.domain.usecase.BarrierFreeDalraTecUseCase
import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.domain.usecase.BarrierFreeDalraTecUseCase2 as GetIsBarrierFreeBookingUseCase
import app.model.isAlvaLinService
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import logging.Logger
import presentation.LifecyclePresenter
import result.Result2 as Outcome

class BarrierFreeComposerPresenter(
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase,
    private val setIsBarrierFreeBookingUseCase: BarrierFreeDalraTecUseCase,
    private val getIsBarrierFreeBookingUseCase: GetIsBarrierFreeBookingUseCase,
    private val isFreeBarrier: Boolean = requireFeatures().isBarrierFreeEnabled,
) : LifecyclePresenter<BarrierFreeComposerPresenter.BarrierFreeComposerView>() {

    interface BarrierFreeComposerView : LifecycleOwnerContract {
        fun setSwitchEnabled(enabled: Boolean)
        fun hideSwitch()
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Guarding on firstTime keeps a reattached view from starting a second collector on the
        // same stream.
        if (firstTime) subscribeToMainStateWithUserService()
    }

    private fun subscribeToMainStateWithUserService() = launchBackground {
        collectSharingScheduled(
            onCollect = { mainState ->
                setBarrierFreeOptionVisibility(mainState)
            },
            onElse = {
                hideFreeBarrierSwitch()
            }
        )
    }

    // States of ride-hailing services go to onCollect, all other states to onElse.
    private suspend fun collectSharingScheduled(
        onCollect: (BookingEvent) -> Unit,
        onElse: (BookingEvent) -> Unit,
    ) {
        collectMainStateWithServiceUseCase.execute { mainState, service ->
            if (service.isAlvaLinService()) {
                onCollect(mainState)
            } else {
                onElse(mainState)
            }
        }
    }

    private fun setBarrierFreeOptionVisibility(mainState: BookingEvent) {
        perform {
            // Empty and the two options-detail states are where the switch may appear; for
            // example, StationOptionsDetail with the flag on leads to a status lookup. States
            // matched by no branch leave the switch as it was.
            if (mainState == BookingEvent.Empty || mainState is BookingEvent.StationOptionsDetail || mainState is BookingEvent.MobilityOptionsDetail) {
                if (isFreeBarrier) {
                    getFreeBarrierStatus()
                } else {
                    hideFreeBarrierSwitch()
                }
            } else if ((mainState is BookingEvent.ReservationReady
                    || mainState is BookingEvent.PoiDetail
                    || mainState is BookingEvent.TripActivated
                    || mainState is BookingEvent.TripPaused
                    || mainState is BookingEvent.PreparationFinished
                    || mainState is BookingEvent.PreparationStarted)
                && mainState != BookingEvent.Idle
            ) {
                hideFreeBarrierSwitch()
            } else if (mainState is BookingEvent.RidePlanning) {
                checkReceiver(this@BarrierFreeComposerPresenter)
            }
        }
    }

    private fun getFreeBarrierStatus() = launchBackground {
        // A Failure is only logged, so the switch keeps whatever it last showed.
        when (val freeBarrier = getIsBarrierFreeBookingUseCase()) {
            is Outcome.Success -> {
                showFreeBarrierSwitch(freeBarrier.value.enabled)
            }

            is Outcome.Failure -> {
                Logger.error("Error getting barrier free status")
            }
        }
    }

    /**
     * Called by the view on toggle; the result of the write is not checked and the switch is not
     * refreshed here.
     */
    fun onBarrierFreeSwitchToggle(isFreeBarrier: Boolean) = launchBackground {
        setIsBarrierFreeBookingUseCase(BarrierFreeDalraTecUseCase.Params(isFreeBarrier))
    }

    private fun showFreeBarrierSwitch(freeBarrier: Boolean) {
        perform {
            getView()?.setSwitchEnabled(enabled = freeBarrier)
        }
    }

    private fun hideFreeBarrierSwitch() {
        perform {
            getView()?.hideSwitch()
        }
    }
}
