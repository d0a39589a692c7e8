/*
 * Drives a screen that sends a vehicle report and shows the vehicle's licence plate and the
 * allowed photo counts. Work runs inside bg blocks, and use-case calls are suspended through
 * await. Each view update goes through getView()?, so a detached view misses the update and
 * nothing else happens. On attach, the plate is loaded only the first time, while the photo limits
 * are read again on every attach.
 */
package torretix.presentation

import app.damage.CreateTorreTixUseCase
import app.torretix.model.CreatedTorreTix
import app.torretix.model.TorreTixParams
import app.torretix.model.TorreTixState
import app.domain.usecase.ClearCacheUseCase
import app.domain.usecase.GetVehicleOptionsStateUseCase
import app.analytics.events.ScreenWithPropertiesEvent
import app.mobility.Vehicle
import app.state2.DataError as VehicleError
import result.toResult2
import result.Result2
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ObserveSessionUseCase
import presentation.LifecyclePresenter
import presentation.error.handleFailure
import tracking.events.BottomSheetHaptics
import app.analytics.Tracker
import logging.Logger as Logger2

class TorreTixPresenter(
    private val createTorreTixUseCase: CreateTorreTixUseCase,
    private val getCurrentVehicleUseCase: GetVehicleOptionsStateUseCase,
    private val onTorreTixSentUseCase: ClearCacheUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val tracker: Tracker
) : LifecyclePresenter<TorreTixPresenter.View2>() {

  companion object

  /**
   * Contract the presenter calls into; it also acts as the lifecycle owner that LifecyclePresenter
   * binds to.
   */
  interface View2 : LifecycleOwnerContract {
    fun showLicensePlate(licensePlate: String)
    fun showError()
    fun showReportCreated(reportId: String)


    fun close()
    fun canSend(): Boolean
    fun showImageCount(minImagesCount: Int, maxImagesCount: Int)
  }

  /**
   * On failure the result carries a TorreTixState, and on success a CreatedTorreTix whose id is
   * shown to the view.
   */
  private suspend fun createTorreTix(
      vehicleId: String,
      params: TorreTixParams
  ): Result2<TorreTixState, CreatedTorreTix> {
    return await {
      createTorreTixUseCase.createTorreTix(vehicleId, params)
    }
  }

  private fun getTorreTix() {
    bg {
      // Takes the session's current value once rather than collecting the stream, so later session
      // changes are not pushed to the view.
      val currentStateSession = selectedUserServiceStreamUseCase.observeSession().value
      val torreTix = currentStateSession?.torreTix
      Logger2.log("Damage report: $torreTix")
      Logger2.log("Damage report previous: $torreTix")
      // A missing session or report config shows limits of 0 and 0.
      getView()?.showImageCount(
          torreTix?.minimumPhotos ?: 0,
          torreTix?.maximumPhotos ?: 0
      )
    }
  }

  private suspend fun getVehicle(): Result2<VehicleError, Vehicle> {
    return await {
      // Converts the use case's own result type into Result2 so that the when below can branch on
      // Success and Failure.
      getCurrentVehicleUseCase.execute().toResult2()
    }
  }

  private fun renderVehicleLicencePlate() {
    bg {
      when (val result = getVehicle()) {
        is Result2.Success -> getView()?.showLicensePlate(result.value.licensePlate)
        is Result2.Failure -> handleFailure(this@TorreTixPresenter)
      }
    }
  }

  fun closeScreen() {
    // The event is tracked before the view call, so it is recorded even when no view is attached.
    tracker.track(ScreenWithPropertiesEvent("Vehicle Report"))
    getView()?.close()
  }

  /**
   * Clearing the cache only runs when the send succeeds; the temporary images are deleted by the
   * image presenter once it has uploaded them. The view is updated after the cache is cleared, and
   * tracking comes last. If the view has detached by then, canSend is recorded as false.
   */
  fun onSendTorreTixPressed(vehicleId: String, params: TorreTixParams) {
    bg {
      val sendResult = createTorreTix(vehicleId, params)
      if (sendResult.isSuccess) {
        onTorreTixSentUseCase.clearCache()
      }

      when (sendResult) {
        is Result2.Success -> getView()?.showReportCreated(sendResult.value.id)
        is Result2.Failure -> getView()?.showError()
      }
      tracker.track(
          BottomSheetHaptics(
              vehicleId,
              params.bookingId,
              getView()?.canSend() ?: false
          )
      )
    }
  }

  fun closeView() {
    getView()?.close()
  }

  override fun onViewAttached(isFirstTime: Boolean) {
    // A re-attach skips the plate request but still refreshes the photo limits.
    if (isFirstTime) {
      renderVehicleLicencePlate()
    }

    getTorreTix()
  }
}
