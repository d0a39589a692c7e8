/*
 * Drives the parking photo flow for an attached view. On first attach it either finishes without a
 * photo, shows an end dialog or shows a photo dialog. Taking a photo first checks camera
 * permission. A captured file is then uploaded while loading is shown, and the view is either
 * closed or shown an error. Dialog texts come from the factory, keyed by the view's vehicle type
 * string. Handlers read view again after each suspend step, since it may be null.
 */
package app.evvaren

import result.Result2
import app.analytics.Analytics.track as trackEvent
import app.analytics.EmptyTrackingEvent
import app.analytics.ScreenViewEvent
import app.analytics.events.UserTapsOnEvent
import app.config.requireFeatures
import app.mobility.VehicleType
import app.permission2.AppPermission
import app.permission2.PermissionGrantState
import app.ui.lifecycle.LifecycleOwnerContract
import app.booking.EvvaRenError
import dialog.text.DialogTexts
import parking2.EvvaRenUploader
import permission.PermissionChecker
import presentation.LifecyclePresenter
import app.analytics.Tracker
import repository.proxy.RepositoryProxy
import logging.Logger as Logger2
import seat.code.emobility.core.permissions.model.PermissionDeniedException
import java.io.File

class EvvaRenPresenter(
    private val postEvvaRenUseCase: EvvaRenUploader,
    private val deleteAllTemporalImagesUseCase: RepositoryProxy,
    private val dialogsTextsDelegate: EvvaRenDialogTextsFactory,
    private val permissionsChecker: PermissionChecker,
    private val tracker: Tracker,
) : LifecyclePresenter<EvvaRenPresenter.EvvaRenView>() {
    
    interface EvvaRenView : LifecycleOwnerContract {
        val vehicleType: String
        fun finishWithoutPhoto()
        fun showPhotoDialog(dialogTexts: DialogTexts)
        fun showEndDialog(dialogTexts: DialogTexts)
        fun showPermissionDenied()
        fun close()
        fun showError()
        val photoPath: String
        val isPhotoRequired: Boolean
        fun openCamera()
        fun hideLoading()
        fun showLoading()
    }

    /**
     * Returns the upload outcome as Result2, and onPhotoTaken branches on Success or Failure.
     */
    private suspend fun postEvvaRen(path: String, file: File): Result2<EvvaRenError, Unit> {
        return await { postEvvaRenUseCase.uploadEvvaRen(path, file) }
    }

    private suspend fun requestCameraPermission(): Result2<PermissionDeniedException, PermissionGrantState> {
        return await {permissionsChecker.checkPermissionSuspend(AppPermission.CAMERA_ACCESS)}
    }

    private fun showDialog() {
        view?.let {
            // Texts are built before any branch, so a bad type string throws even when
            // finishWithoutPhoto is the outcome. valueOf rejects unknown names, and the factory
            // rejects unsupported types.
            val dialogTexts = dialogsTextsDelegate.createDialogTexts(it.vehicleType.parseVehicleType())
            // isPhotoRequired is checked first, so false always finishes without a photo whatever
            // isEndWithoutPhotoEnabled returns.
            if (!it.isPhotoRequired) {
                it.finishWithoutPhoto()
            } else if (requireFeatures().isEndWithoutPhotoEnabled()) {
                it.showEndDialog(dialogTexts)
            } else {
                it.showPhotoDialog(dialogTexts)
            }
        }
    }

    /**
     * Needs the exact enum constant name. For example, "CAR" parses, while "car" throws
     * IllegalArgumentException.
     */
    private fun String.parseVehicleType() = VehicleType.valueOf(this)

    fun onEndWithoutPhoto() {
        perform {
            trackEvent(ScreenViewEvent(
                "Parking Image dialog",
                "End Without Photo"
            ), tracker)
            // The block runs only while a view is attached, so load() and close() are both skipped
            // when detached.
            view?.run {
                deleteAllTemporalImagesUseCase.load()
                close()
            }
        }
    }

    /**
     * Returns null and does nothing when no view is attached.
     */
    fun onClose() = view?.showError()

    fun onPhotoTaken(imageFile: File) {
        perform {
            // With no view attached, returns before uploading. viewCurrent supplies photoPath
            // once, and later calls re-read view in case it detached during the upload.
            val viewCurrent = view ?: return@perform
            view?.showLoading()
            val postResponse = postEvvaRen(viewCurrent.photoPath, imageFile)
            // load() on the repository proxy runs only after a successful upload, before the view
            // is closed.
            if (postResponse is Result2.Success) {
                deleteAllTemporalImagesUseCase.load()
            }
            when (postResponse) {
                is Result2.Success -> {
                    trackEvent(EmptyTrackingEvent(), tracker)
                    view?.hideLoading()
                    view?.close()
                }
                is Result2.Failure -> {
                    Logger2.log("Error sending parking image")
                    view?.hideLoading()
                    view?.showError()
                }
            }
        }
    }

    fun onRetry() {
        showDialog()
    }

    fun onTakePhoto() {
        perform {
            trackEvent(UserTapsOnEvent(
                "Parking Image dialog",
                "Take Photo",
            ), tracker)
            val cameraPermissionResponse = requestCameraPermission()
            // A Success holding any state other than GRANTED or DENIED is ignored. A Failure is
            // logged and shown as a denial.
            if (cameraPermissionResponse is Result2.Success) {
                when (cameraPermissionResponse.value) {
                    PermissionGrantState.GRANTED -> view?.openCamera()
                    PermissionGrantState.DENIED -> view?.showPermissionDenied()
                    else -> Unit
                }
            } else if (cameraPermissionResponse is Result2.Failure) {
                Logger2.log("Camera permission denied exception ${cameraPermissionResponse.value} ")
                view?.showPermissionDenied()
            }
        }
    }

    /**
     * The dialog appears only on the first attach, and onRetry shows it again on demand.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            showDialog()
        }
    }

    companion object

}
