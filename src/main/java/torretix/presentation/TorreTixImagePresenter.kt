/*
 * Uploads image files for a created report. It pulls the files from the attached view, sends them
 * to the upload use case and then calls load on the repository proxy. It also forwards document
 * removal and image-picker requests to the view.
 */
package torretix.presentation

import app.damage.UploadTorreTixImagesUseCase
import app.torretix.model.TorreTixState
import app.ui.lifecycle.LifecycleOwnerContract
import arrow.core.Either
import arrow.core.left
import java.io.File
import presentation.LifecyclePresenter
import repository.proxy.RepositoryProxy
import result.toEither

class TorreTixImagePresenter(
    private val uploadTorreTixImagesUseCase: UploadTorreTixImagesUseCase,
    private val deleteTemporalImagesUseCase: RepositoryProxy
) : LifecyclePresenter<TorreTixImagePresenter.TorreTixImageView>() {

    /**
     * Nothing is uploaded when the view is detached or its fetch returns null or Left; the upload
     * result is not used. The temporary images are deleted after the upload, whatever its result.
     */
    fun onTorreTixCreated(vehicleId: String, reportId: String) {
        perform {
            getDamageImages()
                .fold(
                    ifRight = {
                        uploadTorreTixImages(vehicleId, reportId, it)
                    },
                    ifLeft = {}
                )
            deleteTemporalImagesUseCase.load()

        }
    }

    private suspend fun uploadTorreTixImages(
        vehicleId: String,
        reportId: String,
        images: List<File>
    ): Either<TorreTixState, Unit> {
        // The use case result is converted with toEither inside await, and onTorreTixCreated
        // discards the returned Either.
        return await { uploadTorreTixImagesUseCase.uploadReportImages(vehicleId, reportId, images).toEither() }
    }

    private suspend fun getDamageImages(): Either<Unit, List<File>> {
       // The elvis operator turns both a null view and a null fetch result into Unit.left(), so
       // callers see only Right with files or Left(Unit).
       return await { getView()?.fetchDamageImages() ?: Unit.left() }
    }

    fun onDeleteDocument(documentId: String) {
        // Calls the view directly, outside perform. With no view attached, the call is skipped.
        getView()?.removeDocument(documentId)
    }

    fun openImagePicker(imageId: String) {
        // The imageId is passed as the view's documentId parameter.
        perform { getView()?.openImagePicker(imageId) }
    }

    interface TorreTixImageView : LifecycleOwnerContract {
        suspend fun fetchDamageImages(): Either<Unit, List<File>>?

        fun removeDocument(documentId: String)
        fun openImagePicker(documentId: String)
    }
}
