/*
 * Groups stateless display helpers: scaling a color's alpha, building a button color list, turning
 * the default display's rotation into orientation constants or degrees, turning image bytes into a
 * Bitmap, and building a DataCardView summary from an extraction Result. For JPEG bytes, the
 * decode path reads the bounds first, then calculateInSampleSize picks a power-of-two factor, then
 * the bytes are decoded again. createDataCardView picks a field set by document type and gets the
 * type label from getDocTypeFromExtractData. It also writes any face image to a cache folder as
 * face.jpg, logging failures under LOG_TAG.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Surface
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.DataCardView
import com.welnolin.idcheckio.sdk.bean.DataCardView.Field
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse.Result
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.math.roundToInt

/**
 * Holds no fields, so each method depends only on its arguments and the Android services it
 * queries.
 */
internal object ViewUtils {
    enum class ScreenOrientation {
        PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE
    }

    /**
     * Apply the given factor to the alpha channel of the color.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        // Only alpha is scaled, and the result is rounded to the nearest integer; e.g. alpha 200
        // with factor 0.5 gives 100, while red, green and blue pass through unchanged.
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Map the current display rotation and dimensions to an ActivityInfo screen orientation.
     */
    fun getScreenOrientationNative(context: Context): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val width = display.width
        val height = display.height
        var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Uses the width and height the display reports at call time; e.g. 1080 wide by 2400 high
        // gives false, so ROTATION_0 yields portrait.
        val naturalLandscape = width > height
        // Each rotation picks one of two constants by shape; a rotation outside the four cases
        // keeps the portrait default set above.
        when(display.rotation) {
            Surface.ROTATION_0 -> orientation = if (naturalLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_90 -> orientation = if (naturalLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Surface.ROTATION_180 -> orientation = if (naturalLandscape) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Surface.ROTATION_270 -> orientation = if (naturalLandscape) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        return orientation
    }

    fun getRotationValue(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // ROTATION_0, and any value not matched below, stays at 0 degrees.
        var rotationValue = 0
        when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> rotationValue = 90
            Surface.ROTATION_180 -> rotationValue = 180
            Surface.ROTATION_270 -> rotationValue = 270
        }
        return rotationValue
    }

    /**
     * Decode a JPEG byte array with sampling, or build an ARGB bitmap from raw pixels.
     */
    fun decodeSampledBitmapFromByteArray(byteArray: ByteArray, width: Int, height: Int,
                                         format: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        var bitmap: Bitmap?
        if(format == ZmqProtobufResponse.eImageFormat.ImageFormat.JPEG.number) {
            val options = BitmapFactory.Options().apply {
                // First decode with inJustDecodeBounds=true to check dimensions
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight in options
            // and returns no bitmap; calculateInSampleSize reads those fields.
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
            // Must be reset before the second decode, or BitmapFactory would again return no
            // pixels.
            options.inJustDecodeBounds = false

            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
        } else {
            bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888)
            // copyPixelsFromBuffer needs at least width*height*4 bytes; e.g. 640x480 needs
            // 1,228,800 bytes, and a shorter array makes it throw.
            bitmap?.copyPixelsFromBuffer(ByteBuffer.wrap(byteArray))
            val mOStream = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG,90,mOStream)
            mOStream.close()
        }

        // The cast throws if the JPEG decode returned null, as it does for bytes it cannot decode.
        return bitmap as Bitmap
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * Bitmaps using the decode* methods from {@link BitmapFactory}. Pass in desired "reqWidth" and "reqHeight".
     */
    private fun calculateInSampleSize(inputOptions: BitmapFactory.Options, requiredWidth: Int, requiredHeight: Int): Int {
        // The pair is built as (height, width) and destructured in that same order.
        val originalImageDimensions = inputOptions.run { outHeight to outWidth }
        val (originalHeight, originalWidth) = originalImageDimensions
        var inSampleSize = 1

        // Images already within the requested size on both sides keep a factor of 1.
        if (originalHeight > requiredHeight || originalWidth > requiredWidth) {
            // Worked example: a 4000x3000 original with 1000x750 requested gives halves 2000 and
            // 1500. Factor 1 passes, giving 2; factor 2 passes (1000 and 750), giving 4; factor 4
            // fails because 375 < 750. The result is 4, which decodes to 1000x750.
            val halfHeight = originalHeight / 2
            val halfWidth = originalWidth / 2

            // Find the largest inSampleSize value that is a power of 2 and keeps both height
            // and width larger than the requested height and width.
            while(halfHeight / inSampleSize >= requiredHeight && halfWidth / inSampleSize >= requiredWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Build the color state list of a button: grey when disabled, the given color when enabled.
     */
    fun getButtonColorStateList(
        context: Context,
        @ColorInt enabledColor: Int
    ): ColorStateList {
        // default button state color list (used to disable the buttons)
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_enabled), // disabled
            intArrayOf(android.R.attr.state_enabled), // enabled
        )
        // Colors pair with colorStates by index: the grey goes with the disabled spec and
        // enabledColor with the enabled spec. ColorStateList uses the first spec that matches.
        val colors = intArrayOf(
            ResourcesUtilsKt.getCompatColor(context, R.color.idcheckio_sdk_off_grey),
            enabledColor
            )
        return ColorStateList(colorStates, colors)
    }

    fun getColorForId(id: Int, appTheme: Resources.Theme, resources: Resources) :Int {
        // Resolves the color through the given theme, so theme attributes inside the color
        // resource are applied; an unknown id throws Resources.NotFoundException.
        return resources.getColor(id, appTheme)
    }

    //region Helper methods
    /**
     * Build a datacardview related to a particular document type
     * @param extractResult   the extract result corresponding to the document
     * @return The datacardview in order to have a quick overview of the extracted data
     */
    fun createDataCardView(extractResult: Result, context: Context): DataCardView {
        val dataCard = DataCardView()

        // associate keeps the last entry when keys repeat, so a key duplicated in fieldV2List
        // shows only its final value.
        val fieldsMap = extractResult.document.fieldV2List.associate { it.key to it.value }
        val documentType =  extractResult.document.classInfo.docType
        // Types are matched as exact strings; any other type adds no fields, but the face image
        // below is still handled.
        when (documentType) {
            "IdentityCard", "Passport", "ResidencePermit", "Visa" -> {
                with(dataCard.fields) {
                    add(Field(context.resources.getString(R.string.axt_field_document_type), getDocTypeFromExtractData(extractResult, context)))
                    // Missing fields are added with an empty value, so each type always shows the
                    // same rows; emitDate is the one row added only when present.
                    add(Field(context.getString(R.string.axt_field_birthdate), fieldsMap["birthDate"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_gender), fieldsMap["gender"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_firstname), fieldsMap["firstNames"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_name), fieldsMap["lastNames"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_nationality), fieldsMap["nationality"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_document_number), fieldsMap["documentNumber"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_expiration_date), fieldsMap["expirationDate"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_emit_country), fieldsMap["emitCountry"]?.textValue ?: ""))
                    fieldsMap["emitDate"]?.apply {
                        add(Field(context.getString(R.string.axt_field_emit_date), textValue))
                    }
                }
            }
            "DrivingLicense" ->{
                with(dataCard.fields){
                    add(Field(context.resources.getString(R.string.axt_field_document_type), getDocTypeFromExtractData(extractResult, context)))
                    add(Field(context.getString(R.string.axt_field_name), fieldsMap["lastNames"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_emit_country), fieldsMap["emitCountry"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_document_number), fieldsMap["documentNumber"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_expiration_date), fieldsMap["expirationDate"]?.textValue ?: ""))
                }
            }
            "VehicleRegistration" ->{
                with(dataCard.fields){
                    add(Field(context.getString(R.string.axt_field_document_type), getDocTypeFromExtractData(extractResult, context)))
                    add(Field(context.getString(R.string.axt_field_document_number), fieldsMap["documentNumber"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_emit_country), fieldsMap["emitCountry"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_brand), fieldsMap["make"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_model), fieldsMap["model"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_registration_number), fieldsMap["registrationNumber"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_vin), fieldsMap["vehicleNumber"]?.textValue ?: ""))
                    add(Field(context.getString(R.string.axt_field_registration_date), fieldsMap["firstRegistrationDate"]?.textValue ?: ""))
                }
            }
        }

        // Manage face image
        if (extractResult.document.faceImage?.width?.compareTo(0) == 1 && extractResult.document.faceImage?.height?.compareTo(
                0
            ) == 1
        ) {
            // Reached only when the face image's width and height are both above zero.
            val bm = Bitmap.createBitmap(
                extractResult.document.faceImage?.width ?: 0,
                extractResult.document.faceImage?.height ?: 0,
                Bitmap.Config.ARGB_8888
            )

            // The face data is read as raw ARGB_8888 pixels, width*height*4 bytes; a shorter
            // buffer makes copyPixelsFromBuffer throw, and that exception is not caught here.
            bm.copyPixelsFromBuffer(ByteBuffer.wrap(extractResult.document.faceImage.data.toByteArray()))
            // Set before the file is written, so it stays true even if saving fails and face is
            // left unset.
            dataCard.isFaceVisible = true
            val pictureFolderCached = getImageOutputCacheFolder(context)

            if (!pictureFolderCached.exists()) {
                pictureFolderCached.mkdirs()
            }
            // The file name is fixed, so each call overwrites the previous face.jpg in that
            // folder.
            val pathFile = pictureFolderCached.absolutePath + "/face.jpg"
            val file = File(pathFile)
            // JPEG quality 100 keeps the face at full quality. FileNotFoundException is a subclass
            // of IOException, so it must be caught first; both cases only log at DEBUG level.
            try {
                file.outputStream().use { out ->
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                // The path is recorded only after compress has run without an exception.
                dataCard.face = file.absolutePath
            } catch (ex: FileNotFoundException) {
                LoggingService.writeLog(LOG_TAG, "Failed to store face image: $ex", EnumLogLevel.DEBUG)
            } catch (ex: IOException) {
                LoggingService.writeLog(LOG_TAG, "Failed to store face image: $ex", EnumLogLevel.DEBUG)
            }
        }

        return dataCard
    }

    /**
     * Retrieve the proper document type according to the extracted classification
     * @param extractResult   the extract result corresponding to the document
     * @return The doctype
     */
    private fun getDocTypeFromExtractData(extractResult: Result, context: Context): String {
        // Maps the same type strings that createDataCardView handles to localized labels; any
        // other type gives an empty string.
        return when (extractResult.document.classInfo.docType) {
            "IdentityCard" -> {
                context.getString(R.string.axt_doctype_id)
            }
            "Passport" -> {
                context.getString(R.string.axt_doctype_p)
            }
            "Visa" -> {
                context.getString(R.string.axt_doctype_v)
            }
            "ResidencePermit" -> {
                context.getString(R.string.axt_doctype_rp)
            }
            "DrivingLicense" -> {
                context.getString(R.string.axt_doctype_dl)
            }
            "VehicleRegistration" -> {
                context.getString(R.string.axt_doctype_car_reg)
            }
            else -> {
                ""
            }
        }
    }
    //endregion
}
