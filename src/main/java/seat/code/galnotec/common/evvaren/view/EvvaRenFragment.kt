/*
 * Implements the view side of a parking-photo flow that the presenter drives once attached in
 * initViews, through callbacks that add dialogs to the child fragment manager, show or hide a
 * loading sheet, open the camera or finish the activity. Camera capture goes through an
 * activity-result launcher: a cancelled result calls onRetry, while an OK result finds the
 * captured file by the saved image name, scales it in the lifecycle scope and hands it to
 * onPhotoTaken. Failures along that path are logged and call onClose. The image name survives
 * recreation through saved state, and the booking ID and vehicle type come from the arguments set
 * by the factory.
 */
package seat.code.galnotec.common.evvaren.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseLayoutFragment
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import di.modules2.appDi
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import dialog.text.DialogTexts
import result.Result2
import result.Result2.Failure
import result.Result2.Success
import result.failure
import extensions.classTag
import app.imagepicker4.CameraCapture
import app.imagepicker4.ImageTransform
import app.imagepicker4.ImageScaleMode
import app.imagepicker4.ImageScaleMode.SCALED
import app.imagepicker4.ImageScaleMode.SOURCE
import java.io.File
import java.sql.Timestamp
import logging.Logger as Logger2
import org.kodein.di.instance
import app.evvaren.EvvaRenPresenter
import seat.code.emobility.core.view.loading.Loading
import app.error2.ExceptionReporter.getExceptionReport3
import app.resources.R
import app.ui.util.showUnknownErrorDialog

class EvvaRenFragment : BaseLayoutFragment(R.layout.fragment_parking_image), EvvaRenPresenter.EvvaRenView {

    /**
     * Registered as a property initializer because AndroidX requires registration before the
     * fragment reaches the created state; registering later throws.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCameraResult)

    private fun onCameraResult(result: ActivityResult) {
        // Any result code other than cancelled or OK matches neither branch, so nothing happens.
        when {
            result.resultCode == Activity.RESULT_CANCELED -> presenter.onRetry()
            Activity.RESULT_OK == result.resultCode -> handleResult(result.data)
        }
    }

    private val presenter: EvvaRenPresenter by appDi.instance()

    private val loading: Loading by appDi.instance()

    /**
     * Fixed once per fragment instance, so the name passed to the camera and the one used to find
     * the captured file match, for example "parking_image_1234" plus the SOURCE suffix. A
     * recreated fragment restores the saved name.
     */
    private var imageFileName = String.format("parking_image_%d", Timestamp(System.currentTimeMillis()).time)

    /**
     * The key written here must match the one read back in initViews, or a recreated fragment
     * would look for the wrong file.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state:imageFileName", imageFileName)
    }

    private fun resolveImageFile(context: Context, fileName: String, intent: Intent?) =
            CameraCapture.getCapturedImage(context, intent, "${fileName}${SOURCE.name}")

    /**
     * Yields null when the fragment is detached, which makes openCamera do nothing and
     * isPhotoRequired return false.
     */
    private fun createCameraIntent() = context?.let {
        CameraCapture.createCameraIntent(it, "${imageFileName}${SOURCE.name}")
    }

    /**
     * Does nothing when detached. If the captured file cannot be found, it logs a warning and the
     * presenter closes the flow.
     */
    private fun handleResult(intent: Intent?) {
        context?.let {
            when (val imageFile = resolveImageFile(it, imageFileName, intent)) {
                is Success -> imageFile.value.let { file: File ->
                    lifecycleScope.launch {
                        // Scaling is a suspend call, so it runs in lifecycleScope and is cancelled
                        // if the fragment's lifecycle is destroyed first.
                        when (val result = file.scaleImage(imageFileName, SCALED)) {
                            is Success -> presenter.onPhotoTaken(result.value)
                            is Failure -> {
                                Logger2.logError("Error scaling parking image")
                                presenter.onClose()
                            }
                        }
                    }
                }
                is Failure -> {
                    Logger2.logWarning("UploadDocuments - Something went wrong getting the image File from result for document $imageFileName")
                    presenter.onClose()
                }
            }
        }
    }

    /**
     * The result type holds Unit on failure and the scaled File on success, so callers only learn
     * that scaling failed.
     */
    private suspend fun File.scaleImage(
            documentId: String,
            imageType: ImageScaleMode,
    ): Result2<Unit, File> {
        // Returns failure(Unit) both when the fragment is detached and when transformImage returns
        // null.
        return context?.let { context ->
            ImageTransform.transformImage(context, this, "$documentId$imageType")?.let {
                when (it) {
                    is Success -> Success(it.value)
                    is Failure -> {
                        // The transform's error value is logged here and then dropped, since the
                        // returned Failure carries only Unit.
                        Logger2.logError("UploadDocuments - Get document $documentId image error for type:${imageType.name} error: ${it.value}")
                        Failure(Unit)
                    }
                }
            }
        } ?: failure(Unit)
    }

    override fun showPermissionDenied() {
        // The isAdded check matters because getString and childFragmentManager throw when the
        // fragment is not attached.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                    .add(
                            MessageDialogFragment.create(
                                    icon = R.drawable.ic_camera_permission,
                                    iconTint = R.color.dialog_toolbar,
                                    title = getString(R.string.camera_permission_dialog_title),
                                    subtitle = getString(R.string.camera_permission_dialog_subtitle),
                                    action = getString(R.string.camera_permission_dialog_button_understood),
                                    onDismiss = { presenter.onRetry() }
                            ),
                            classTag(MessageDialogFragment::class)
                    )
                    .commit()
        }
    }

    /**
     * Throws unless the fragment was built through newInstance or otherwise given this argument.
     */
    override val vehicleType: String get() =
            arguments?.getString("extra:vehicleType")
                    ?: throw IllegalArgumentException("The Vehicle Type argument must not be null.")

    override fun showPhotoDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            childFragmentManager.beginTransaction()
                    .add(
                            DecisionDialog.build(
                                    R.drawable.ic_parking_photo,
                                    R.color.dialog_toolbar,
                                    dialogTexts.title,
                                    dialogTexts.subtitle,
                                    warning = dialogTexts.warning,
                                    positive = dialogTexts.positive,
                                    negative = dialogTexts.negative,
                                    buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                                    onPositive = presenter::onTakePhoto,
                                    onNegative = presenter::onEndWithoutPhoto
                            ),
                            classTag(DecisionDialog::class)
                    )
                    .commit()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The saved name must be restored before attach, so any camera launch the presenter
        // triggers uses the same name as an earlier capture.
        savedInstanceState?.getString("state:imageFileName")?.let { imageFileName = it }
        // firstTime is true only on a fresh creation, not on recreation from saved state.
        presenter.attach(this, firstTime = savedInstanceState == null)
    }

    /**
     * The photo path is the booking ID argument itself and throws when it is missing.
     */
    override val photoPath: String get() =
            arguments?.getString("extra:bookingId")
                    ?: throw IllegalArgumentException("The Booking ID argument must not be null.")

    override fun finishWithoutPhoto() {
        if (isAdded) {
            childFragmentManager.beginTransaction()
                    .add(
                            MessageDialogFragment.create(
                                    icon = R.drawable.ic_parking_photo,
                                    iconTint = R.color.dialog_toolbar,
                                    title = getString(R.string.photo_error_dialog_title),
                                    subtitle = getString(R.string.photo_error_dialog_subtitle),
                                    action = getString(R.string.photo_error_dialog_positive),
                                    onDismiss = { presenter.onEndWithoutPhoto() }
                            ),
                            classTag(MessageDialogFragment::class)
                    )
                    .commit()
        }
    }

    override fun showLoading() = loading.addSheet(this)

    /**
     * Allowing state loss lets the sheet be dismissed even after the fragment's state has been
     * saved.
     */
    override fun hideLoading() = loading.dismissSheetAllowingStateLoss(this)

    /**
     * When detached, activity is null and the call does nothing.
     */
    override fun close() { activity?.finish() }

    /**
     * Retrying from the generic error dialog restarts photo capture through onTakePhoto.
     */
    override fun showError() = showUnknownErrorDialog { presenter.onTakePhoto() }

    override fun showEndDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            childFragmentManager.beginTransaction()
                    .add(
                            MessageDialogFragment.create(
                                    icon = R.drawable.ic_parking_end,
                                    iconTint = R.color.end_dialog_toolbar,
                                    title = dialogTexts.title,
                                    subtitle = dialogTexts.subtitle,
                                    action = dialogTexts.positive,
                                    onDismiss = { presenter.onTakePhoto() }
                            ),
                            classTag(MessageDialogFragment::class)
                    )
                    .commit()
        }
    }

    /**
     * Builds a full camera intent on each read and reports true only when that intent has extras;
     * it is false when detached.
     */
    override val isPhotoRequired get() = createCameraIntent()?.extras != null

    override fun openCamera() {
        try {
            // Any throwable from building or launching the intent is logged and reported instead
            // of propagating, leaving the flow without a camera result.
            createCameraIntent()?.let(cameraLauncher::launch)
        } catch (e: Throwable) {
            Logger2.logError(e)
            getExceptionReport3().report(e)
        }
    }

    companion object Factory {

        fun newInstance(
                bookingId: String,
                vehicleType: String
        ): EvvaRenFragment = EvvaRenFragment().apply { arguments = bundleOf(
                "extra:bookingId" to bookingId,
                "extra:vehicleType" to vehicleType
        ) }

    }

}
