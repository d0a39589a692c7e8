/*
 * Drives the visibility, enabled state, loading flag and error of a QR-scan control from
 * navigation events. Each event runs in its own coroutine on viewModelScope. One event starts a
 * long-running combine of main state, two session streams and a ticker that recomputes the UI
 * state. Another runs a booking-allowed check that either sets an error or tracks a tap and emits
 * a one-shot message. The recomputation carries the current error forward, so in this class only
 * clearFlags or a scan check changes it.
 */
package app.scanqr2

import androidx.lifecycle.viewModelScope
import app.analytics.events.UserTapsOnEvent
import app.booking.usecase.IsAllowedUserBookingUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.flow.createTickerFlow
import logging.Logger as Logger2
import app.mobility.BookingEvent as MainState
import app.model.GetUserPermissionsUseCase
import app.model.SsoOutcome
import result.Result2
import result.toResult2
import app.scanqr.ScanQrEvent
import app.scanqr.ScanQrMessage
import app.scanqr.ScanQrNavigation
import app.scanqr.ScanQrUiState
import app.state.BaseViewModel2
import app.analytics.Tracker
import auth.usecase.ObserveSessionUseCase
import auth.usecase.ObserveSessionUseCase2
import domain.model.PaymentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * tickerFlow is a factory, so each initialize call builds its own flow; its emissions only force a
 * re-evaluation and their value is ignored.
 */
internal class ScanQrViewModel(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val getUserPermissionsUseCase: GetUserPermissionsUseCase,
    private val getSignedInStreamUseCase: ObserveSessionUseCase2,
    private val isAllowedUserBookingUseCase: IsAllowedUserBookingUseCase,
    private val tracker: Tracker,
    private val tickerFlow: () -> Flow<Unit> = createTickerFlow(30_000L),
    initialState: ScanQrUiState = ScanQrUiState.default
) : BaseViewModel2<ScanQrNavigation, ScanQrUiState, ScanQrMessage>(initialState) {

    /**
     * Launching per event keeps handleEvent from blocking; the collect in initialize suspends
     * until viewModelScope is cancelled, so running it inline would stall later events.
     */
    override fun handleEvent(event: ScanQrNavigation) {
        viewModelScope.launch {
            when (event) {
                ScanQrNavigation.CloseNavigation -> initialize()
                ScanQrNavigation.BackNavigation  -> clearFlags()
                ScanQrNavigation.OpenSettingsNavigation   -> scanQr()
                ScanQrNavigation.OpenCameraNavigation   -> sendBack()
            }
        }
    }

    private fun clearFlags() {
        updateUiState {
            copy(
                error = null
            )
        }
    }

    // A failed permissions lookup counts as a missing permission.
    private suspend fun hasMissingUserPermission(): Boolean =
        when (val result = getUserPermissionsUseCase.execute()) {
            is Result2.Success -> result.value.missingUsageRequirements.isNotEmpty()
            is Result2.Failure -> true
        }

    /**
     * Check if user should be on ScanQr screen.
     * Need to be signed in and user need to have key code.
     */
    private suspend fun initialize() {
        // combine emits nothing until all four flows have emitted once, then re-runs the lambda
        // whenever any of them emits, so the permissions lookup repeats on every tick or state
        // change.
        combine(
            getMainStateStreamUseCase.getMainState(),
            selectedUserServiceStreamUseCase.observeSession(),
            getSignedInStreamUseCase.observeSession(),
            tickerFlow()
        ) { mainState, session, signedIn, _ ->
            val newState = when {
                // A null session and a session without a QR code both fail the != true test; for
                // example, session = null gives null != true, which hides the control.
                signedIn == SsoOutcome.Failed || session?.hasQrCode() != true -> {
                    ScanQrUiState(
                        isLoading = false,
                        isEnabled = false,
                        isVisible = false,
                        error = currentState().error
                    )
                }
                // Only these two main states show the control, and it is enabled only when the
                // permissions lookup succeeds with no missing requirements.
                mainState is MainState.Empty || mainState is MainState.MobilityOptionsDetail ->
                    ScanQrUiState(
                        isLoading = false,
                        isEnabled = !hasMissingUserPermission(),
                        isVisible = true,
                        error = currentState().error
                    )
                else -> {
                    ScanQrUiState(
                        isLoading = false,
                        isEnabled = false,
                        isVisible = false,
                        error = currentState().error
                    )
                }
            }
            // The state is replaced whole, so an isLoading raised by scanQr is reset to false on
            // the next emission.
            updateUiState { newState }
        }.collect()
    }

    private suspend fun scanQr() {
        // Loading is raised before the suspending check and lowered again in both branches below.
        updateUiState {
            copy(isLoading = true)
        }

        when (val result = isAllowedUserBookingUseCase().toResult2()) {
            is Result2.Failure -> {
                val reason = result.error
                Logger2.log("Booking not allowed. Reason: $reason")
                // As an expression without else, this when must cover every PaymentStatus;
                // Cancelled and Pending both map to RetryEvent.
                val scanQrError = when (reason) {
                    PaymentStatus.Cancelled, PaymentStatus.Pending -> ScanQrEvent.RetryEvent
                    PaymentStatus.Completed -> ScanQrEvent.DismissEvent
                    PaymentStatus.Failed -> ScanQrEvent.CancelEvent
                }

                updateUiState {
                    copy(
                        error = scanQrError,
                        isLoading = false,
                    )
                }
            }
            is Result2.Success -> {
                // Tracking happens only on success, before the error is cleared and WarningMessage
                // is emitted.
                tracker.track(UserTapsOnEvent("QR Scanner", "Scan"))

                updateUiState {
                    copy(
                        error = null,
                        isLoading = false
                    )
                }

                sendSingleEvent(ScanQrMessage.WarningMessage)
            }
        }
    }

    /**
     * Only emits InfoMessage and leaves the UI state untouched.
     */
    private fun sendBack() {
        sendSingleEvent(ScanQrMessage.InfoMessage)
    }
}
