/*
 * Manages image files in an "images" subfolder of the app cache directory, and checks file
 * extensions before upload. The writers create that folder with mkdirs when it is missing, so
 * clearImageOutputCacheFolder can wipe it at any time and the next write recreates it. Extensions
 * come from the content resolver's MIME type for content URIs and from the path otherwise, then
 * are matched case-insensitively against a fixed set. Failures are logged at debug level and
 * returned as null or an empty string rather than thrown.
 */
@file:JvmName("FileUtilsKt")

package com.welnolin.idcheckio.sdk.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

private const val FILE_LOG_TAG = "FileUtils"

/**
 * Entries are lowercase, but matching ignores case, so "JPG" is accepted.
 */
internal val validExtensions: Set<String> = setOf("jpg", "jpeg", "png", "tiff", "pdf")

internal fun getImageOutputCacheFolder(context: Context) = File(context.cacheDir.absolutePath, "images")

/**
 * Removes the folder itself along with its contents.
 */
internal fun clearImageOutputCacheFolder(context: Context) {
    getImageOutputCacheFolder(context).apply {
        if (exists()) {
            deleteRecursively()
        }
    }
}

internal fun extractExtensionFromUri(context: Context, uri: Uri?): String? {
    if (uri == null) {
        return null
    }

    // For content URIs the extension comes from the MIME type, e.g. image/png gives png; an
    // unknown or null type gives null.
    val fileExtension: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        val type = context.contentResolver.getType(uri)
        MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
    } else {
        // Other schemes use the URI path; a blank extension from the URL parser becomes null.
        val filePath = uri.path ?: return null
        val fileUri = Uri.fromFile(File(filePath))
        MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
                .takeIf { extension -> !extension.isBlank() }
    }

    return fileExtension
}

/**
 * Null or blank extensions count as valid, so a URI whose extension could not be found is not
 * rejected here.
 */
internal fun isExtensionForUploadValid(extension: String?): Boolean {
    if (extension == null) return true
    if (extension.isBlank()) return true
    for (validFormat in validExtensions) {
        if (validFormat.equals(extension, ignoreCase = true)) {
            return true
        }
    }
    return false
}

/**
 * Reduce the size of an image
 *
 * @param bytes
 * @param wantedLength
 * @return ByteArray
 */
internal fun reduceImageSize(bytes: ByteArray, wantedLength: Float): ByteArray? {
    var result: ByteArray? = null
    try {
        val sourceLength = bytes.size.toFloat()
        // Input already under the target size is returned as is, without decoding.
        if (sourceLength < wantedLength) {
            result = bytes
        } else {
            // Scale factor for each side: for 2,000,000 source bytes and a 1,000,000 target, 0.95
            // - (1 - 0.5) / 2 = 0.7, so 3000x2000 becomes 2100x1400; equal sizes give 0.95.
            val corrector =
                    0.95 - (1.0 - wantedLength / sourceLength) / 2

            // scale image
            val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val corrected = Bitmap.createScaledBitmap(
                    source, (source.width * corrector).roundToInt(),
                    (source.height * corrector).roundToInt(), true)

            // compress the scaled image to JPEG
            val stream = ByteArrayOutputStream()
            // Re-encoding at quality 90 reduces the size further; the output length is not
            // compared with wantedLength, so it can still be larger.
            corrected.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            result = stream.toByteArray()
            source.recycle()
            corrected.recycle()
            stream.close()
        }
    } catch (e: Exception) {
        // Any failure, including bytes that cannot be decoded, leaves result null.
        LoggingService.writeLog(FILE_LOG_TAG, "reduceImageSize: $e", EnumLogLevel.DEBUG)
    }

    return result
}

/**
 * Writing a bitmap to a file
 *
 * @param context
 * @param bitmap
 * @param fileName
 * @return The absolute path of the written file, or null in case of error.
 */
internal fun writeBitmapInTempFile(context: Context, bitmap: Bitmap, fileName: String): String? {
    val facesCaptureFolder = getImageOutputCacheFolder(context)
    if (!facesCaptureFolder.exists()) {
        facesCaptureFolder.mkdirs()
    }
    // Because the name is fixed, a later call with the same fileName overwrites the earlier file.
    val file = File(facesCaptureFolder, fileName)
    return try {
        FileOutputStream(file)
            .use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100 /* ignored for PNG */, out)
                // The path is returned from inside use, so the stream is closed before the caller
                // gets it.
                file.absolutePath
            }
    } catch (e: IOException) {
        LoggingService.writeLog(FILE_LOG_TAG, "Failed to store face image: $e", EnumLogLevel.DEBUG)
        null
    }
}

/**
 * Convert an image ByteArray in a file in the temp directory
 *
 * @param bytes The picture as a ByteArray
 * @return The filepath or an empty string in case of error.
 */
internal fun writeInTempFile(
    context: Context,
    bytes: ByteArray,
    prefix: String = "image",
    suffix: String? = ".jpg",
) = try {
    val facesCaptureFolder = getImageOutputCacheFolder(context)
    if (!facesCaptureFolder.exists()) {
        facesCaptureFolder.mkdirs()
    }
    // createTempFile adds a unique part between prefix and suffix, so repeated calls do not
    // overwrite each other; a null suffix gives ".tmp", and a prefix shorter than three characters
    // throws.
    val prPicture = File.createTempFile(prefix, suffix, facesCaptureFolder)
    prPicture.writeBytes(bytes)
    prPicture.absolutePath
} catch (e: Throwable) {
    // Any Throwable, including a folder that could not be created, yields an empty string instead
    // of a path.
    LoggingService.writeLog(FILE_LOG_TAG, "writeInTempFile: $e", EnumLogLevel.DEBUG)
    ""
}
