package documents

import androidx.test.core.app.ApplicationProvider
import app.di.main.documentsModule
import app.di8.appDi
import app.document2.DocumentFlowType
import app.documents2.DocumentPickerEvent
import app.projectconfig.domain.DocumentType2
import auth.usecase.LoginUseCase2
import documents.usecase.SyncProjectConfigurationUseCase
import documents.viewmodel.UploadSingleDocumentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import remoteconfig.PrepareRemoteProjectConfigurationUseCase
import result.Result2
import seat.code.galnotec.api.profile.ProfileApi
import seat.code.galnotec.api.profile.model.DocumentStatusApiModel
import seat.code.galnotec.api.profile.model.getDocuments
import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel
import standin.backend.BackendStandIn
import standin.runMainLooperFor
import java.io.File

/**
 * Documents: a document's image, picked for each part that the project configuration
 * names, is uploaded through the upload view model and the REST client, and the profile lists it
 * as waiting for review; the stand-in's refusal shows as the upload's error.
 */
@RunWith(OwnBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class DocumentUploadTest {

    /** The documents' container as the documents screens build it (MainDi): the app's, with the documents module. */
    private val di by lazy { DI { extend(appDi); import(documentsModule) } }

    @Test
    fun aReplacedIdCardIsUploadedAndListedAsWaitingForReview() {
        signIn()
        val before = idCard().version!!
        val state = upload(DocumentType2.ID_CARD) { "a photo of the ID card".toByteArray() }

        assertTrue(state.isDocumentUploaded)
        assertEquals(DocumentStatusApiModel.PENDING, idCard().status)
        // One new version for each part sent: the front and the back of the card.
        assertEquals(before + 2, idCard().version)
    }

    @Test
    fun anEmptyImageIsRefusedAndShownAsTheUploadError() {
        signIn()
        val before = idCard().version
        val state = upload(DocumentType2.ID_CARD) { ByteArray(0) }

        assertFalse(state.isDocumentUploaded)
        assertNotNull(state.error)
        assertEquals(before, idCard().version)
    }

    /** Signs the seeded user in and loads the project configuration, as the start does. */
    private fun signIn() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        check(runBlocking { appDi.direct.instance<PrepareRemoteProjectConfigurationUseCase>().execute(10_000L) } is Result2.Success)
    }

    private fun idCard() = appDi.direct.instance<ProfileApi>().get().getDocuments().single { it.documentType == DocumentTypeApiModel.ID_CARD }

    /** Replaces [type]'s document with one image a part, and returns the state once the save ends. */
    private fun upload(type: DocumentType2, image: (String) -> ByteArray): app.documents2.UploadSingleDocumentUiState {
        runBlocking { di.direct.instance<SyncProjectConfigurationUseCase>().execute() }
        val viewModel = di.direct.instance<UploadSingleDocumentViewModel>()
        viewModel.handleEvent(DocumentPickerEvent.OnInitialized(DocumentFlowType.REPLACE_DOCUMENTS, type, allowSkip = false, warnSave = false))
        val parts = waitFor { viewModel.uiState.value.documentsConfiguration.takeIf { it.isNotEmpty() } }!!
        val cache = ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir
        for (part in parts) {
            viewModel.handleEvent(DocumentPickerEvent.OnImagePickerRequested(part.documentId))
            waitFor { viewModel.uiState.value.selectedDocumentId }
            val file = File(cache, "${part.documentId}.jpg").apply { writeBytes(image(part.documentId)) }
            viewModel.handleEvent(DocumentPickerEvent.OnDocumentImageSelected(file))
            waitFor { viewModel.uiState.value.documentImageMap[part.documentId] }
        }
        viewModel.handleEvent(DocumentPickerEvent.ImageUploadStarted)
        return waitFor { viewModel.uiState.value.takeIf { !it.isLoading && (it.isDocumentUploaded || it.error != null) } }!!
    }

    private fun <T> waitFor(until: () -> T?): T? = runMainLooperFor(value = until)
}
