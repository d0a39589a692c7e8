/*
 * Events fed to the image picker: three lifecycle markers, a permission outcome, and requests for
 * a result from a File or a Uri, each with a compression flag.
 */
package app.imagepicker2

import android.net.Uri
import java.io.File

sealed interface ImagePickerEvent {
  object Idle : ImagePickerEvent
  object Started : ImagePickerEvent
  object Stopped : ImagePickerEvent

  data class OnPermissionResultRequested(val permission: String, val isGranted: Boolean) : ImagePickerEvent
  data class OnResultRequestedWithFile(val allowImageCompressionInResult: Boolean, val file: File) : ImagePickerEvent
  data class OnResultRequestedWithUri(val allowImageCompressionInResult: Boolean, val uri: Uri) : ImagePickerEvent
}
