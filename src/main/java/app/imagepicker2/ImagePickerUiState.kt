/*
 * UI state holding requested permissions; EMPTY starts with none.
 */
package app.imagepicker2

data class ImagePickerUiState(
  val permissions: List<String>
) {
  companion object {
    val EMPTY = ImagePickerUiState(
      permissions = emptyList()
    )
  }
}
