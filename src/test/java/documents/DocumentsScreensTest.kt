package documents

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import auth.usecase.LoginUseCase2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remoteconfig.PrepareRemoteProjectConfigurationUseCase
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.api.profile.ProfileApi
import seat.code.galnotec.api.profile.model.DocumentStatusApiModel
import seat.code.galnotec.api.profile.model.getDocuments
import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel
import seat.code.galnotec.documents.ui.view.RegisterDocumentsActivity
import seat.code.galnotec.documents.ui.view.UploadDocumentsByTypeActivity
import standin.PhoneCamera
import standin.backend.BackendStandIn
import standin.runMainLooperUntil
import standin.semanticsNodes

/**
 * The documents screens opened through their links in the real Application, on this package's own backend
 * stand-in (the upload leaves the seeded user's licence waiting for review):
 * `documents-by-type` shows the project's parts of each document asked, keeps Save off until each part has an image,
 * and sends a photo taken with the image picker's camera to the stand-in, which then holds the document's new version
 * waiting for review; `documents` (registration) shows the first document of the project's configuration, and
 * leaving it without a file asks whether to skip it, which goes on to the next document; when the configuration could not
 * be read, Retry reads it again and shows the first document.
 */
@RunWith(OwnBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class DocumentsScreensTest {

    private val app by lazy { ApplicationProvider.getApplicationContext<Application>() }

    private fun signIn() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        check(runBlocking { appDi.direct.instance<PrepareRemoteProjectConfigurationUseCase>().execute(10_000L) } is Result2.Success)
    }

    private fun drivingLicence() =
        appDi.direct.instance<ProfileApi>().get().getDocuments().single { it.documentType == DocumentTypeApiModel.DRIVING_LICENSE }

    private fun <A : Activity> open(activity: Class<A>, link: String): A =
        Robolectric.buildActivity(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)).setup().get()

    @Test
    fun aPhotoOfEachPartIsSentAndTheDocumentWaitsForReview() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PhoneCamera.install()
        val before = drivingLicence().version!!
        val activity = open(UploadDocumentsByTypeActivity::class.java, "seat://documents-by-type?documentsType=DRIVING_LICENSE&usage=REPLACE_DOCUMENTS")
        runMainLooperUntil(frames = true, state = { "texts ${texts()}" }) {
            texts().containsAll(listOf("Driving licence", "Upload the front of your driving licence", "Upload the back of your driving licence"))
        }
        // Save stays off while a side has no image.
        assertTrue(SemanticsProperties.Disabled in node { it.config.getOrNull(SemanticsProperties.TestTag) == "documents_save" }!!.config)

        for (side in listOf("Upload the front of your driving licence", "Upload the back of your driving licence")) {
            takePhoto(side)
        }
        click("Save")
        click("Replace")

        runMainLooperUntil(frames = true, state = { "licence ${drivingLicence()}" }) { drivingLicence().version == before + 2 }
        assertEquals(DocumentStatusApiModel.PENDING, drivingLicence().status)
        // The confirmation ends the screen once its one document is done.
        click("OK")
        runMainLooperUntil(frames = true) { activity.isFinishing }
    }

    @Test
    fun registrationShowsTheFirstDocumentAndLeavingItWithoutAFileSkipsIt() {
        signIn()
        val activity = open(RegisterDocumentsActivity::class.java, "seat://documents")
        runMainLooperUntil(frames = true, state = { "texts ${texts()}" }) { texts().contains("Upload the front of your ID card") }

        // Leaving without a file: the screen asks whether to skip the document.
        activity.onBackPressedDispatcher.onBackPressed()
        runMainLooperUntil(frames = true, state = { "texts ${texts()}" }) { texts().contains("Skip") }
        click("Skip")

        runMainLooperUntil(frames = true, state = { "texts ${texts()}" }) { texts().contains("Upload the front of your driving licence") }
    }

    @Test
    fun retryAfterTheConfigurationCouldNotBeReadShowsTheFirstDocument() {
        // Signed in, but the project's configuration, which the screen reads, is not there yet: it says so.
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        open(RegisterDocumentsActivity::class.java, "seat://documents")
        runMainLooperUntil(frames = true, state = { "texts ${texts()}" }) { texts().contains("Retry") }
        check(runBlocking { appDi.direct.instance<PrepareRemoteProjectConfigurationUseCase>().execute(10_000L) } is Result2.Success)
        click("Retry")

        runMainLooperUntil(frames = true, state = { "texts ${texts()}" }) { texts().contains("Upload the front of your ID card") && "Retry" !in texts() }
    }

    /** Opens the picker on the placeholder showing [placeholder] and takes a photo with its camera (the phone's camera app). */
    private fun takePhoto(placeholder: String) {
        click(placeholder)
        click("camera", byTag = true)
        runMainLooperUntil(frames = true, state = { "texts ${texts()}" }) { !texts().contains(placeholder) }
    }

    /** Clicks the node showing [text] (or tagged [text]), in the activity or in a dialog or sheet over it. */
    private fun click(text: String, byTag: Boolean = false) {
        var target: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = { "no '$text' in ${texts()}" }) {
            target = node { n ->
                (if (byTag) n.config.getOrNull(SemanticsProperties.TestTag) == text else n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) &&
                    SemanticsActions.OnClick in n.config
            } ?: node { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }?.let(::clickableAncestor)
            target != null
        }
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickableAncestor(node: SemanticsNode): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }

    private fun texts(): List<String> =
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun node(matches: (SemanticsNode) -> Boolean): SemanticsNode? = nodes().lastOrNull(matches)

    /** The semantics nodes of every Compose root in the windows shown: the activity's, its dialogs' and sheets'. */
    private fun nodes(): List<SemanticsNode> = WindowManagerGlobal.getInstance().windowViews.flatMap(::semanticsNodes)
}
