package seat.code.galnotec.common.evvaren.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseLayoutFragment
import coroutines.launchCoroutine
import di.modules2.AppDiHolder
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import dialog.text.DialogTexts
import result.Result2
import result.Result2.Failure
import result.Result2.Success
import result.failure
import fragments.ClassTagProvider
import fragments.applyArguments
import app.imagepicker4.CameraCapture
import app.imagepicker4.ImageCompressor
import app.imagepicker4.ImageScaleMode
import app.imagepicker4.ImageScaleMode.SCALED
import app.imagepicker4.ImageScaleMode.SOURCE
import java.io.File
import java.sql.Timestamp
import logging.Logger as Logger2
import org.kodein.di.instance
import app.evvaren.EvvaRenPresenter
import seat.code.emobility.core.view.loading.Loading
import reporting.getExceptionReport3
import resources.R
import screens.finishActivity
import screens.showFullError

class EvvaRenFragment : BaseLayoutFragment(R.layout.fragment_parking_image), EvvaRenPresenter.EvvaRenView {

    /**
     * Registered as a property initializer because Activity Result launchers must be registered
     * before the fragment is created.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCameraResult)

    private fun onCameraResult(result: ActivityResult) {
        // A cancelled capture re-offers the take-photo dialog; any other result code except OK is
        // ignored.
        when {
            result.resultCode == Activity.RESULT_CANCELED -> presenter.onShowTakePhotoDialog()
            Activity.RESULT_OK == result.resultCode -> handleResult(result.data)
        }
    }

    private val presenter: EvvaRenPresenter by AppDiHolder.di().instance()

    private val loading: Loading by AppDiHolder.di().instance()

    /**
     * Fixed once per fragment instance, so the name passed to the camera and the one used to find
     * the captured file match, for example "parking_image_1234" plus the SOURCE suffix. A
     * recreated fragment gets a new name.
     */
    private val imageFileName = String.format("parking_image_%d", Timestamp(System.currentTimeMillis()).time)

    private fun resolveImageFile(context: Context, fileName: String, intent: Intent?) =
            CameraCapture.instance.getCapturedImage(context, intent, "${fileName}${SOURCE.name}")

    private fun createCameraIntent() = context?.let {
        CameraCapture.instance.createCameraIntent(it, "${imageFileName}${SOURCE.name}")
    }

    /**
     * Does nothing when detached. If the captured file cannot be found, it only logs a warning and
     * shows nothing further.
     */
    private fun handleResult(intent: Intent?) {
        context?.let {
            when (val imageFile = resolveImageFile(it, imageFileName, intent)) {
                is Success -> imageFile.value.let { file: File ->
                    launchCoroutine {
                        // On scaling failure the presenter closes the flow instead of uploading
                        // the unscaled source image.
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
                }
            }
        }
    }

    /**
     * Returns a failure when there is no context or when the compressor returns null. Only a
     * compressor failure is logged here.
     */
    private suspend fun File.scaleImage(
            documentId: String,
            imageType: ImageScaleMode,
    ): Result2<Unit, File> {
        return context?.let { context ->
            ImageCompressor.instance.compressImage(context, this, "$documentId$imageType")?.let {
                when (it) {
                    is Success -> Success(it.value)
                    is Failure -> {
                        Logger2.logError("UploadDocuments - Get document $documentId image error for type:${imageType.name} error: ${it.value}")
                        Failure(Unit)
                    }
                }
            }
        } ?: failure(Unit)
    }

    /**
     * The isAdded checks in these dialog methods avoid using childFragmentManager on a detached
     * fragment, which throws IllegalStateException.
     */
    override fun showPermissionDenied() {
        if (isAdded) {
            childFragmentManager.beginTransaction()
                    .add(
                            MessageDialogFragment.Factory.create(
                                    messageIconResId = R.drawable.ic_camera_permission,
                                    toolbarColor = R.color.dialog_toolbar,
                                    title = getString(R.string.camera_permission_dialog_title),
                                    text = getString(R.string.camera_permission_dialog_subtitle),
                                    positiveButton = getString(R.string.camera_permission_dialog_button_understood)
                            ) { presenter.onShowTakePhotoDialog() },
                            ClassTagProvider.tagOf(MessageDialogFragment::class)
                    )
                    .commit()
        }
    }

    /**
     * The keys read here and in getPhotoPath must match the ones written by newInstance.
     */
    override fun getVehicleType(): String =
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
                                    message = dialogTexts.message,
                                    positiveButtonText = dialogTexts.positiveButton,
                                    negativeButtonText = dialogTexts.negativeButton,
                                    buttonsHorizontalAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                                    onPositiveClick = presenter::onTakePhoto,
                                    onNegativeClick = presenter::onEndWithoutPhoto
                            ),
                            ClassTagProvider.tagOf(DecisionDialog::class)
                    )
                    .commit()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The presenter can tell a fresh screen from one restored after recreation, where
        // savedInstanceState is non-null.
        presenter.attach(this, isFirstPresentation = savedInstanceState == null)
    }

    /**
     * Returns the booking ID argument.
     */
    override fun getPhotoPath(): String =
            arguments?.getString("extra:bookingId")
                    ?: throw IllegalArgumentException("The Booking ID argument must not be null.")

    override fun finishWithoutPhoto() {
        if (isAdded) {
            childFragmentManager.beginTransaction()
                    .add(
                            MessageDialogFragment.Factory.create(
                                    messageIconResId = R.drawable.ic_parking_photo,
                                    toolbarColor = R.color.dialog_toolbar,
                                    title = getString(R.string.photo_error_dialog_title),
                                    text = getString(R.string.photo_error_dialog_subtitle),
                                    positiveButton = getString(R.string.photo_error_dialog_positive)
                            ) { presenter.onEndWithoutPhoto() },
                            ClassTagProvider.tagOf(MessageDialogFragment::class)
                    )
                    .commit()
        }
    }

    override fun showLoading() = loading.addSheet(this)

    /**
     * State loss is allowed because loading may end after onSaveInstanceState, when a normal
     * dismiss would throw.
     */
    override fun hideLoading() = loading.dismissSheetAllowingStateLoss(this)

    override fun close() = finishActivity()

    /**
     * Retrying from the error screen goes straight back to the camera.
     */
    override fun showError() = showFullError { presenter.onTakePhoto() }

    override fun showEndDialog(dialogTexts: DialogTexts) {
        if (isAdded) {
            childFragmentManager.beginTransaction()
                    .add(
                            MessageDialogFragment.Factory.create(
                                    messageIconResId = R.drawable.ic_parking_end,
                                    toolbarColor = R.color.end_dialog_toolbar,
                                    title = dialogTexts.title,
                                    text = dialogTexts.subtitle,
                                    positiveButton = dialogTexts.positiveButton,
                                    buttonsBorder = false
                            ) { presenter.onTakePhoto() },
                            ClassTagProvider.tagOf(MessageDialogFragment::class)
                    )
                    .commit()
        }
    }

    /**
     * False whenever the fragment has no context, because no intent can be built then.
     */
    override fun isPhotoRequired() = createCameraIntent()?.extras != null

    /**
     * Launch can throw, for example ActivityNotFoundException when no app handles the intent. The
     * throwable is logged and reported instead of crashing the screen.
     */
    override fun openCamera() {
        try {
            createCameraIntent()?.let(cameraLauncher::launch)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            getExceptionReport3().report(e)
        }
    }

    companion object Factory {

        /**
         * The booking ID and vehicle type are stored under the keys later read by getPhotoPath and
         * getVehicleType.
         */
        fun newInstance(
                bookingId: String,
                vehicleType: String
        ): EvvaRenFragment = EvvaRenFragment().applyArguments(
                "extra:bookingId" to bookingId,
                "extra:vehicleType" to vehicleType
        )

    }

}
