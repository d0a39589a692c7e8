/*
 * Runs image work off the caller's thread on the injected dispatcher, Default unless one is given.
 * It can compress a file through ImageTransform or copy a Uri's content into a new image file.
 * Both methods put a CompressionResult on the Left of an Either on failure and the File on the
 * Right.
 */
package app.imagetransform

import android.content.Context
import android.net.Uri
import app.files.copyUriToFile
import app.files.createImageFile
import app.imagepicker4.CompressionResult
import app.imagepicker4.ImageTransform
import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import result.toEither

class ImageTransformFacade(
    private val context: Context,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private val dispatcher = defaultDispatcher

    suspend fun compressFile(
        file: File,
        fileName: String
    ): Either<CompressionResult, File> =
        withContext(dispatcher) {
            // The Result2 from transformImage is turned into the same Either shape by toEither.
            ImageTransform.transformImage(
                context, file, fileName
            ).toEither()
        }

    suspend fun createFileCopyFrom(uri: Uri): Either<CompressionResult, File> =
        withContext(dispatcher) {
            when (
                val fileResult = Either.catch {
                    // The file made by createImageFile is the copy target, and its path is reused
                    // to build the returned File.
                    val imageFile = context.createImageFile().absolutePath
                    context.copyUriToFile(uri, imageFile)
                    File(imageFile)
                }
            ) {
                is Either.Right -> Either.Right(fileResult.value)
                is Either.Left -> Either.Left(CompressionResult.UnknownResult)
            }
        }

}
