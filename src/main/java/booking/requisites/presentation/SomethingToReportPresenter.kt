/*
 * Presenter for a reporting screen. On the first view attach it starts collecting a unit event
 * stream and saves the TorreTixSent requisite. Each emission of that stream deletes the requisite
 * again and tells the view the report was sent. The add and remove callbacks read the current
 * booking state and take vehicle and booking ids from a few supported states. They then pass a
 * vehicle-damage route builder to the view.
 */
package booking.requisites.presentation

import app.deeplink.VehicleDamageRoutes
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.ObserveUnitEventUseCase
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import result.Result2 as Result
import result.toResult2
import booking.requisites.DeleteRequisiteUseCase
import booking.requisites.SaveRequisiteUseCase
import deeplink.DeepLinkRequest
import kotlinx.coroutines.flow.FlowCollector
import presentation.LifecyclePresenter
import requisites.Requisite

class SomethingToReportPresenter(
    private val addTripRequisiteUseCase: SaveRequisiteUseCase,
    private val clearTripRequisiteUseCase: DeleteRequisiteUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val getTorreTixSentStreamUseCase: ObserveUnitEventUseCase,
) : LifecyclePresenter<SomethingToReportPresenter.ReportView>() {
    public interface ReportView : LifecycleOwnerContract {
        public fun closeScreen()

        public fun executeWithVehicleId(command: (String) -> DeepLinkRequest)

        public fun showReportSent()
    }

    private fun addTorreTixRequisite() {
        perform {
            await { addTripRequisiteUseCase.save(Requisite.TorreTixSent) }
        }
    }

    private suspend fun clearTorreTixRequisite() {
        await {
            clearTripRequisiteUseCase.delete(Requisite.TorreTixSent)
        }
    }

    /**
     * Any left value of the main state is replaced by Unit, so a missing state ends as
     * Failure(Unit), the same as an unsupported one.
     */
    private fun getMainStateResult(): Result<Unit, BookingEvent> = getMainStateUseCase.getMainStateValue().mapLeft { }.toResult2()

    /**
     * Only the five listed events yield ids. MobilityOptionsDetail carries no booking, so its
     * bookingId is null, and every other event becomes Failure(Unit).
     */
    private fun mapMainState(mainState: BookingEvent): Result<Unit, VehicleAndBookingIds> =
        when (mainState) {
            is BookingEvent.TripActivated ->
                Result.Success(
                    VehicleAndBookingIds(mainState.vehicleId, mainState.bookingId),
                )

            is BookingEvent.TripPaused ->
                Result.Success(
                    VehicleAndBookingIds(mainState.vehicleId, mainState.bookingId),
                )

            is BookingEvent.ReservationReady ->
                Result.Success(
                    VehicleAndBookingIds(mainState.vehicleId, mainState.bookingId),
                )

            is BookingEvent.PreparationFinished ->
                Result.Success(
                    VehicleAndBookingIds(mainState.vehicleId, mainState.bookingId),
                )

            is BookingEvent.MobilityOptionsDetail ->
                Result.Success(
                    VehicleAndBookingIds(mainState.vehicleId, null),
                )

            else -> Result.Failure(Unit)
        }

    private fun handleMainState() {
        // flatMap stops at the first failure, so mapMainState runs only when a main state was
        // obtained.
        val result = getMainStateResult().flatMap { mainState -> mapMainState(mainState) }
        when (result) {
            is Result.Success -> {
                val ids = result.value
                // The route is handed over as a function from a vehicle id string to a
                // DeepLinkRequest, so the view decides when to invoke it and with which id.
                view?.executeWithVehicleId(VehicleDamageRoutes.route(ids.vehicleId, ids.bookingId))
            }

            else -> this.checkReceiver()
        }
    }

    private fun subscribeToTorreTixSent() {
        perform {
            getTorreTixSentStreamUseCase
                .observe()
                .collect(TorreTixSentCollector(this@SomethingToReportPresenter))
        }
    }

    public fun onReportCleared() {
        view?.closeScreen()
        clearTripRequisiteUseCase.delete(Requisite.TorreTixSent)
    }

    public fun onRequisiteAdded() {
        handleMainState()
    }

    public fun onRequisiteRemoved() {
        handleMainState()
    }

    /**
     * Both steps run only on the first attach, so reattaching neither starts a second collector
     * nor saves the requisite again. The collector is started before the save.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            subscribeToTorreTixSent()
            addTorreTixRequisite()
        }
    }

    /**
     * bookingId is null only for the MobilityOptionsDetail case.
     */
    private data class VehicleAndBookingIds(
        val vehicleId: String,
        val bookingId: String?,
    )

    private class TorreTixSentCollector(
        private val presenter: SomethingToReportPresenter,
    ) : FlowCollector<Unit> {
        /**
         * Each emission first awaits the requisite deletion, then shows the sent state only if a
         * view is still attached.
         */
        override suspend fun emit(value: Unit) {
            presenter.clearTorreTixRequisite()
            presenter.view?.showReportSent()
        }
    }
}
