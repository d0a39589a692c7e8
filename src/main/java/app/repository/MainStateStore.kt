/*
 * Holds the current booking state in a state flow and guards every change with a transition table.
 * setState asks dispatchTransition whether the new state may follow the current one. Only then
 * does it write the flow, save or clear the offline trip snapshot and log. reset decides from the
 * current state and the Outcome whether to fall back to Empty, or, from Empty after a success, to
 * rebuild the trip from the stored snapshot. The flow is the one shared state, and inside the
 * class every read goes through getCurrentState, so each guard sees the value left by the last
 * accepted change.
 */
package app.repository

import app.mapping.toActivatedStorage
import app.mapping.toPausedStorage
import app.mapping.toTripState
import app.mobility.BookingEvent
import app.mobility.BookingEvent.MobilityOptionsDetail as PlanningMobility
import app.mobility.BookingEvent.PoiDetail as PlanningPoi
import app.mobility.BookingEvent.RidePlanning as PlanningRide
import app.mobility.BookingEvent.StationOptionsDetail as PlanningStation
import app.mobility.BookingEvent.PreparationFinished
import app.mobility.BookingEvent.PreparationStarted
import app.mobility.BookingEvent.ReservationReady as Reservation
import app.mobility.BookingEvent.TripActivated
import app.mobility.BookingEvent.TripPaused
import app.mobility.Outcome
import app.mobility.Outcome.Cancelled
import app.mobility.Outcome.Failed
import app.mobility.Outcome.Pending
import app.mobility.Outcome.Succeeded
import app.offline.OfflineStorage
import arrow.core.Either
import arrow.core.right
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger as Logger2

class MainStateStore(
    private val currentStateFlow: MutableStateFlow<BookingEvent>,
    private val offlinePreferences: OfflineStorage
) : BookingStateRepository {

    /**
     * Which outcomes reset depends on the current state. Planning states reset only on Failed, an
     * activated or paused trip resets on anything but Succeeded, and states not listed always
     * reset. From Empty, Succeeded tries to restore the offline trip instead.
     */
    override fun reset(resetReason: Outcome) {

        when (getCurrentState()) {
            is PlanningMobility,
            is PlanningStation,
            is PlanningPoi,
            is PlanningRide -> when (resetReason) {
                Failed -> resetToIdle()
                Pending, Succeeded, Cancelled -> doNothing().also { Logger2.debug("* MainState: RESET NOT APPLIED") }
            }

            is TripActivated,
            is TripPaused -> when (resetReason) {
                Pending, Failed, Cancelled -> resetToIdle()
                Succeeded -> doNothing().also { Logger2.debug("* MainState: RESET NOT APPLIED") }
            }

            is BookingEvent.Empty -> when (resetReason) {
                Pending, Failed, Cancelled -> resetToIdle()
                // Any exception from reading or mapping the snapshot is logged and followed by
                // resetToIdle, which changes nothing while the state is still Empty.
                Succeeded -> try {
                    restoreOfflineState()
                } catch (exception: Exception) {
                    Logger2.error("* MainState: Trip cannot be restored. Reason: " + exception.message)
                    resetToIdle()
                }
            }

            else -> resetToIdle()
        }
    }

    /**
     * The returned value is the state after the call, not newState. If the transition is refused,
     * the unchanged current state comes back, still as Right. Example: with TripActivated current,
     * setState of a RidePlanning is refused by dispatchFromActive and TripActivated is returned.
     */
    override fun setState(newState: BookingEvent): Either<Nothing, BookingEvent> {
        dispatchTransition(newState) {
            currentStateFlow.value = newState
            saveStateOffline(newState)
            Logger2.debug("* MainState: $newState")
        }
        return getCurrentState().right()
    }

    override fun get(): Either<Nothing, BookingEvent> {
        return getCurrentState().right()
    }

    /**
     * Exposes the mutable flow typed as a read-only StateFlow, so callers can observe it but
     * cannot assign through this property.
     */
    override val stateFlow: StateFlow<BookingEvent?>
        get() = currentStateFlow

    /**
     * Runs [block] only when the transition to [endState] is allowed from the current state.
     */
    private fun dispatchTransition(endState: BookingEvent, block: () -> Unit): Unit {
        // Planning targets go to dispatchFromActive. Preparation, reservation and trip targets are
        // applied only when they differ from the current state. Empty goes to dispatchFromIdle,
        // and Idle is never applied.
        when (endState) {
            is PlanningRide,
            is PlanningStation,
            is PlanningMobility,
            is PlanningPoi -> dispatchFromActive(getCurrentState(), endState, block)

            is PreparationStarted,
            is PreparationFinished,
            is Reservation,
            is TripActivated,
            is TripPaused -> dispatchIfChanged(getCurrentState(), endState, block)

            BookingEvent.Empty -> dispatchFromIdle(getCurrentState(), block)

            BookingEvent.Idle -> doNothing()
        }
    }

    /**
     * Empty may follow only a planning state or Idle. From a preparation, reservation, activated
     * or paused state, or from Empty itself, it is refused.
     */
    private fun dispatchFromIdle(currentState: BookingEvent, block: () -> Unit) {
        when (currentState) {
            is PlanningMobility,
            is PlanningStation,
            is PlanningPoi,
            is PlanningRide,
            is BookingEvent.Idle -> block()

            else -> doNothing()
        }
    }

    /**
     * A planning state may follow Empty or any planning state, so one planning step can replace
     * another. From any other current state it is refused.
     */
    private fun dispatchFromActive(currentState: BookingEvent, endState: BookingEvent, block: () -> Unit) {
        when {
            currentState is BookingEvent.Empty -> block()
            currentState is PlanningStation -> block()
            currentState is PlanningMobility -> block()
            currentState is PlanningPoi -> block()
            currentState is PlanningRide -> block()
            endState is BookingEvent.Empty /* TO IDLE */ -> block()

            else -> doNothing()
        }
    }

    /**
     * Relies on the event's equals, so an event equal to the current one is skipped and does not
     * rewrite the flow or the snapshot.
     */
    private fun dispatchIfChanged(currentState: BookingEvent, endState: BookingEvent, block: () -> Unit) {
        when {
            currentState != endState -> block()
            else -> doNothing()
        }
    }

    /**
     * Does nothing when no snapshot is stored or it maps to null. The restored state passes the
     * same transition rules as setState but is only written to the flow, so the stored snapshot is
     * left as it was.
     */
    private fun restoreOfflineState() {
        // FOR OFFLINE USE ONLY
        // Restores MainState based on the latest snapshot of the Trip.
        this@MainStateStore.offlinePreferences.getMainStateTrip()
            ?.toTripState()
            ?.also { restoredState ->
                dispatchTransition(restoredState) {
                    Logger2.debug("* MainState: Trip MainState restored (offline mode)")
                    currentStateFlow.value = restoredState
                }
            }
    }

    /**
     * Keeps a snapshot only for an activated or paused trip. Every other state passed through
     * setState deletes it, so restoreOfflineState finds one only if the last state set that way
     * was a trip.
     */
    private fun saveStateOffline(nextState: BookingEvent) {
        when (nextState) {
            is TripActivated -> offlinePreferences.saveMainStateTrip(nextState.toActivatedStorage())
            is TripPaused -> offlinePreferences.saveMainStateTrip(nextState.toPausedStorage())
            else -> offlinePreferences.removeMainStateTrip()
        }
    }

    /**
     * Skips the write and the log when the state is already Empty.
     */
    private fun resetToIdle() {
        if (getCurrentState() != BookingEvent.Empty) {
            currentStateFlow.value = BookingEvent.Empty
            Logger2.debug("* MainState: RESET (MainState.Idle)")
        }
    }

    private fun doNothing() = Unit

    private fun getCurrentState() = currentStateFlow.value

    companion object
}
