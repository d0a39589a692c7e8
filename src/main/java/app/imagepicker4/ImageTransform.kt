/*
 * Compresses an image into a new file obtained from saveImageFile and returns either the
 * compressed file or a CompressionResult that explains the failure. If the target file cannot be
 * obtained, the result is UnknownResult and compression is never attempted. Any exception from the
 * compressor is logged and wrapped in a CompressionError that carries its message.
 */
package app.imagepicker4

import android.content.Context
import android.graphics.Bitmap
import app.files.saveImageFile
import logging.Logger as Logger2
import result.Result2
import result.failure
import result.success
import result.toResult2
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.size
import java.io.File

object ImageTransform {

    suspend fun transformImage(
        context: Context,
        srcFile: File,
        tempFileSuffix: String
    ): Result2<CompressionResult, File> {

        val compressedFile = context.saveImageFile(
            tempFileSuffix
        ).toResult2()

        val tempFile = when (compressedFile) {
            is Result2.Success -> compressedFile.value
            else -> return Result2.Failure(
                CompressionResult.UnknownResult
            )
        }

        return try {
            val result = Compressor.compress(
                context,
                srcFile
            ) {
                // The output is always JPEG at quality 80, whatever the source format.
                default(format = Bitmap.CompressFormat.JPEG, quality = 80)
                // The size target is 3 × 512 × 1024 = 1,572,864 bytes.
                size(3L * 512 * 1024)
                destination(tempFile)
            }
            success(result)
        } catch (ex: Exception) {
            Logger2.error("Error compressing image $tempFileSuffix  :$ex")
            failure(
                CompressionResult.CompressionError(ex.message)
            )
        }
    }
}
