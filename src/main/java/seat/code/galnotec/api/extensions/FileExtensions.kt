/*
 * Wraps a file as a multipart form-data part whose body streams the file's contents, always
 * labelled with the JPEG media type.
 */
package seat.code.galnotec.api.extensions

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

private const val MEDIA_TYPE_IMAGE = "image/jpeg"

fun File.toFilePart(partName: String): MultipartBody.Part {
    val imageMediaType: MediaType = MEDIA_TYPE_IMAGE.toMediaType()
    val requestFile: RequestBody = this.asRequestBody(imageMediaType)

    // The file's own name becomes the part's filename, and partName is the form field key.
    return MultipartBody.Part.createFormData(partName, this.name, requestFile)
}
