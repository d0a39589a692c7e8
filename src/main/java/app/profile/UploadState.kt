/*
 * Sealed upload state, with Uploaded as a singleton case.
 */
package app.profile

sealed class UploadState {

    object Uploaded : UploadState()

}
