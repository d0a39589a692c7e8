/*
 * Outcomes the image picker reports; DismissWithResult may carry a null file.
 */
package app.imagepicker2

import java.io.File

sealed interface ImagePickerResult {
  object Cancelled : ImagePickerResult
  object Dismissed : ImagePickerResult
  data class DismissWithResult(val file: File?) : ImagePickerResult
}
