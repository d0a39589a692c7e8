/*
 * Prepares camera capture intents and recovers the captured image afterwards, wrapping each step
 * in Result2 so that a failure passes through the later steps unchanged. Before capture,
 * createCameraIntent checks for a camera, obtains a target file from saveImageFile, points the
 * intent's output at that file's uri and confirms that some activity can handle the intent. After
 * capture, getCapturedImage calls saveImageFile again with the given filename and either keeps
 * that file or copies the returned content into a new file.
 */
package app.imagepicker4

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import app.error2.exceptionReport
import app.files.createImageFile
import app.files.getFileUri
import app.files.saveImageFile
import logging.Logger as Logger2
import result.Result2
import result.failure
import result.success
import result.toResult2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * The manager for camera capture logic, wrapping Android camera intents.
 */
object CameraCapture {

    /**
     * Copies the content behind uri into the file from createImageFile. It returns null when uri
     * is null or the resolver gives no stream. On any Throwable it logs and reports the error,
     * then returns null. createImageFile is called before the null check, so it runs even when uri
     * is null.
     */
    private fun saveUriToFile(context: Context, uri: Uri?, filename: String): File? {
        try {
            var file: File? = null
            val imageFile = context.createImageFile(filename)
            if (uri != null) {
                file = uri.let {
                    val inputStream: InputStream? = context.contentResolver.openInputStream(it)
                    if (inputStream != null) {
                        inputStream.use {
                            val outputStream: OutputStream = FileOutputStream(imageFile)
                            outputStream.use {
                                val buf = ByteArray(1024)
                                var len: Int
                                // read returns -1 at end of stream, and the loop also stops on a
                                // zero-length read; use closes both streams.
                                while (inputStream.read(buf).also { len = it } > 0) {
                                    outputStream.write(buf, 0, len)
                                }
                            }
                        }
                        imageFile
                    } else {
                        null
                    }
                }
            }
            return file
        } catch (e: Throwable) {
            Logger2.d(e)
            exceptionReport.report(e)
        }
        return null
    }


    private fun createCaptureIntent(context: Context, file: File): Intent {
        val startCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, context.getFileUri(file))
        return startCameraIntent
    }

    /**
     * FEATURE_CAMERA_ANY is true for any front, back or external camera.
     */
    private fun checkCameraFeature(context: Context): Result2<Unit, Unit> {
        return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            success(Unit)
        } else {
            failure(Unit)
        }
    }

    /**
     * resolveActivity returns null when no installed activity handles the intent, and starting
     * such an intent would fail.
     */
    private fun ensureResolvable(intent: Intent, context: Context): Result2<Unit, Intent> {
        return if (intent.resolveActivity(context.packageManager) != null) {
            success(intent)
        } else {
            failure(
                Unit
            )
        }
    }

    /**
     * Returns the prepared image file when the returned intent carries no data or points at that
     * file; otherwise copies the returned content into a new image file and returns that one.
     */
    fun getCapturedImage(
        context: Context,
        imageReturnedIntent: Intent?,
        filename: String
    ): Result2<Unit, File> {
        val savedImage = context.saveImageFile(
            filename
        ).toResult2()
        return when (savedImage) {
            is Result2.Success -> {
                val imageFile: File = savedImage.value

                // True when the intent or its data is null, or when the data uri string contains
                // the file's path string; only in the other cases is the returned content copied.
                val legit = imageReturnedIntent?.data?.toString()?.contains(
                    imageFile.toString()
                ) ?: true

                if (legit) {
                    success(imageFile)
                } else {
                    val fileFromUri =
                        saveUriToFile(context, imageReturnedIntent?.data, filename)
                    // A failed copy becomes failure(Unit), the same error type as a failed
                    // saveImageFile.
                    fileFromUri?.let { success(it) } ?: failure(Unit)
                }
            }
            is Result2.Failure -> savedImage
        }
    }

    /**
     * Builds an image capture intent that writes into a new image file, or returns null when
     * no activity can handle it.
     */
    fun createCameraIntent(context: Context, filename: String): Intent? {
        // Each step runs only if the one before it succeeded, and the first failure is carried
        // through to the end.
        val cameraFeature: Result2<Unit, Unit> = checkCameraFeature(context)
        val imageFileResult: Result2<Unit, File> = when (cameraFeature) {
            is Result2.Success -> context.saveImageFile(filename).toResult2()
            is Result2.Failure -> cameraFeature
        }
        val intentResult: Result2<Unit, Intent> = when (imageFileResult) {
            is Result2.Success -> success(createCaptureIntent(context, imageFileResult.value))
            is Result2.Failure -> imageFileResult
        }
        val resolvedResult: Result2<Unit, Intent> = when (intentResult) {
            is Result2.Success -> ensureResolvable(intentResult.value, context)
            is Result2.Failure -> intentResult
        }
        // Every kind of failure, whether a missing camera feature, a failed file or an
        // unresolvable intent, is logged as no camera and becomes null.
        return when (resolvedResult) {
            is Result2.Success -> resolvedResult.value
            is Result2.Failure -> {
                Logger2.info(
                    "No camera available"
                )
                null
            }
        }
    }

}
