/*
 * Turns picker lifecycle, permission and result events into a list of denied permissions in the UI
 * state and into one-shot result events. Each handleEvent call launches its own coroutine in
 * viewModelScope and returns its Job. File and URI results pass through optional compression,
 * which keeps the original file when compression fails, and then emit DismissWithResult. Idle
 * removes the oldest recorded permission.
 */
package imagepicker.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagepicker2.ImagePickerEvent
import app.imagepicker2.ImagePickerResult
import app.imagepicker2.ImagePickerUiState
import app.imagetransform.ImageTransformFacade
import arrow.core.Either
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ImagePickerViewModel(
  private val imageTransformFacade: ImageTransformFacade,
  initialState: ImagePickerUiState = ImagePickerUiState.EMPTY,
) : ViewModel() {
  private val state = MutableStateFlow(initialState)

  val uiState get() = state.asStateFlow()

  private val currentState: ImagePickerUiState get() = uiState.value

  /**
   * With no replay or buffer, emit suspends until every current collector takes the value, and a
   * result emitted while nothing collects is lost.
   */
  private val events = MutableSharedFlow<ImagePickerResult>()
  val eventFlow get() = events.asSharedFlow()

  fun handleEvent(event: ImagePickerEvent) = viewModelScope.launch {
    when (event) {
      ImagePickerEvent.Idle -> dropFirstPending()
      ImagePickerEvent.Started -> emitCancelled()
      ImagePickerEvent.Stopped -> emitDismissed()
      is ImagePickerEvent.OnPermissionResultRequested -> onPermissionResult(
        event.permission,
        event.isGranted,
      )

      is ImagePickerEvent.OnResultRequestedWithFile -> imageResult(
        event.allowImageCompressionInResult,
        event.file,
      )

      is ImagePickerEvent.OnResultRequestedWithUri -> uriResult(
        event.allowImageCompressionInResult,
        event.uri,
      )
    }
  }

  private suspend fun imageResult(allowImageCompressionInResult: Boolean, file: File) {
    val compressedFile = compressImageFile(allowImageCompressionInResult, file)
    events.emit(ImagePickerResult.DismissWithResult(compressedFile))
  }

  private suspend fun uriResult(allowImageCompressionInResult: Boolean, uri: Uri) {
    // Copy the picked content to a file and compress the copy when it succeeded
    val copyResult = when (val fileCopyResult = imageTransformFacade.createFileCopyFrom(uri)) {
      is Either.Right -> Either.Right(
        compressImageFile(allowImageCompressionInResult, fileCopyResult.value),
      )
      is Either.Left -> fileCopyResult
    }
    // A failed copy becomes null, so the listener receives DismissWithResult(null) and not the
    // error.
    val imageFileResult = when (copyResult) {
      is Either.Right -> copyResult.value
      is Either.Left -> null
    }

    events.emit(ImagePickerResult.DismissWithResult(imageFileResult))
  }

  private suspend fun emitCancelled() {
    events.emit(ImagePickerResult.Cancelled)
  }

  private suspend fun emitDismissed() {
    events.emit(ImagePickerResult.Dismissed)
  }

  // A denied permission is recorded once in the state
  private fun onPermissionResult(permission: String, isGranted: Boolean) {
    // Granted results never remove an earlier denial, and a repeated denial is skipped, so the
    // list holds each permission at most once.
    if (isGranted || currentState.permissions.contains(permission)) return

    state.update { current -> current.copy(permissions = currentState.permissions + permission) }
  }

  private fun dropFirstPending() {
    // Removes the head, for example [A, B] becomes [B], and an empty list stays empty.
    state.update { current -> current.copy(permissions = currentState.permissions.drop(1)) }
  }

  // Falls back to the original file when compression fails
  private suspend fun compressImageFile(allowCompression: Boolean, file: File): File {
    if (allowCompression.not()) return file

    // The suffix goes after the full name including its extension, so photo.jpg is passed as
    // photo.jpg_compressed.
    return when (
      val compressedFileResult = imageTransformFacade.compressFile(
        file = file,
        fileName = "${file.name}_compressed",
      )
    ) {
      is Either.Right -> compressedFileResult.value
      is Either.Left -> file
    }
  }

  companion object
}
