/*
 * Provides file helpers on Context: copying a content Uri into a file, naming jpeg files in a
 * cache "temp" folder, exposing files through FileProvider and clearing cache folders.
 * getImagesFolderPath creates that temp folder when it is missing, and createImageFile and
 * saveImageFile both build their paths on it. clearCache deletes the folder, so a later image call
 * creates it again.
 */
package app.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Objects
import timber.log.Timber

@Throws(IOException::class)
fun Context.copyUriToFile(uri: Uri, outputFilePath: String) {
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        // openInputStream can return null, and then the safe call skips the copy but the output
        // file is still created empty.
        inputStream = contentResolver.openInputStream(uri)
        outputStream = FileOutputStream(File(outputFilePath))
        inputStream?.copyTo(outputStream)
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Non-IO exceptions are wrapped so that callers only ever see IOException, matching the
        // @Throws declaration.
        throw exception as? IOException ?: IOException(exception)
    } finally {
        inputStream?.close()
        outputStream?.close()
    }
}

/**
 * With no name given, the current time in milliseconds becomes the file name, for example
 * 1700000000000.jpeg in cache/temp.
 */
fun Context.createImageFile(filename: String = System.currentTimeMillis().toString()): File =
    File(getImagesFolderPath(this), "$filename.jpeg")

fun Context.clearCache() {
    val file = getTempDirectory(this)

    if (file.exists()) {
        file.deleteRecursively()
    }

    // A "compressor" folder under cacheDir is removed as well as the temp folder.
    val compFile = File(this.cacheDir, "compressor")

    if (compFile.exists()) {
        compFile.deleteRecursively()
    }
}

/**
 * getUriForFile works only when a FileProvider with this "<packageName>.fileprovider" authority is
 * declared for the app.
 */
private fun Context.getFileProviderAuthority() = "$packageName.fileprovider"

fun Context.getFileUri(file: File): Uri =
    FileProvider.getUriForFile(Objects.requireNonNull(this), getFileProviderAuthority(), file)

/**
 * Only building the File path can fail here, and the catch logs and records the throwable and
 * yields null, which the elvis turns into Unit.left().
 */
fun Context.saveImageFile(filename: String): Either<Unit, File> = try {
    File(getImagesFolderPath(this), "$filename.jpeg").right()
} catch (exception: Throwable) {
    Timber.Forest.d(exception)
    FirebaseCrashlytics.getInstance().recordException(exception)
    null
} ?: Unit.left()

private fun getTempDirectory(context: Context) = File(context.cacheDir, "temp")

private fun getImagesFolderPath(context: Context): String {
    val dir = getTempDirectory(context)

    if (!dir.exists()) {
        // mkdir makes only the last level, which is enough because cacheDir already exists, and
        // its result is not checked.
        dir.mkdir()
    }

    return dir.absolutePath
}
