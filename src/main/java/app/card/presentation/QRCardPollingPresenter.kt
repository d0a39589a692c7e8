/*
 * Polls whether the card shown on the attached view has been scanned, once per emission of the
 * ticker flow, and maps each check result onto view callbacks. onViewAttached launches the polling
 * collection in backgroundScope and stores it in scanJob, and onDestroy2 cancels that job and
 * clears the field. A successful check ends polling from inside the collector by cancelling its
 * own coroutine. A failure only updates the view and lets polling continue.
 */
package app.card.presentation

import app.card.usecase.CheckRfidCardScannedUseCase
import app.ui.lifecycle.LifecycleOwnerContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import obnolor.ScanOutcome
import logging.Logger as Logger2
import presentation.LifecyclePresenter
import result.Result2
import app.threading.UseCaseFactory.tickerFlow
import timeout.handleTimeout

class QRCardPollingPresenter(
    private val backgroundScope: CoroutineScope,
    private val checkRfidCardScannedUseCase: CheckRfidCardScannedUseCase,
    private val scanCardTickerFlow: () -> Flow<Unit> = tickerFlow(10000L),
) : LifecyclePresenter<QRCardPollingPresenter.View>(backgroundScope = backgroundScope) {

  interface View : LifecycleOwnerContract {

    val cardNumber: String?

    fun close()

    fun showGenericError(errorMessage: String = "")

    fun showCardInvalid()
    fun showCardNotSupported()
    fun onCardScanned()
  }

  /**
   * Holds the running polling job, and a non-null value stops a second collection from being
   * launched. It is not cleared when the job cancels itself after a success, so a later attach
   * does not restart polling.
   */
  var scanJob: Job? = null

  companion object

  private fun startScanCardPolling(): Job =
      scanCardTickerFlow()
          .onEach { tick ->
            view?.cardNumber?.let { cardNumber ->
              when (val checkScanCardResult = checkRfidCardScannedUseCase.checkCardScanned(cardNumber)) {
                is Result2.Success -> {
                  view?.onCardScanned()
                  // Cancelling the current context ends the job started by launchIn, so no more
                  // ticks are checked once the card is scanned.
                  currentCoroutineContext().cancel()
                }
                is Result2.Failure -> {
                  val event = checkScanCardResult.value
                  Logger2.log("Error getting scan card: $tick")
                  // Each failure outcome picks a view message while polling goes on; a timeout is
                  // passed to handleTimeout with this presenter.
                  when (event) {
                    ScanOutcome.Failure -> view?.showCardInvalid()
                    ScanOutcome.Cancelled -> view?.showCardNotSupported()
                    ScanOutcome.TimedOut -> handleTimeout(this@QRCardPollingPresenter)
                    ScanOutcome.Success -> view?.showGenericError()
                  }
                }
              }
            }
          }
          .launchIn(backgroundScope)

  private fun stopScanCardPolling(): Job =
    bg {
      // Joining before clearing means the field is reset only after the collector has fully
      // stopped.
      scanJob?.cancelAndJoin()
      scanJob = null
    }

  override fun onDestroy2() {
    stopScanCardPolling()
  }

  override fun onViewAttached(firstTime: Boolean) {
    if (scanJob == null) {
      scanJob = startScanCardPolling()
    }
  }

  fun closeView() = view?.close()
}
