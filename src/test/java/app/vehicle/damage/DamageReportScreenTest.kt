package app.vehicle.damage

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.imagepicker3.ImagePickerBottomSheetFragment
import app.mobility.BookingEvent
import app.offline.SessionStorage
import app.repository.BookingStateRepository
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.dialog.MessageDialogFragment
import resources.StringResources
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.realtime.service.BookingPollingService
import seat.code.galnotec.torretix.view.TorreTixActivity
import seat.code.galnotec.torretix.view.TorreTixFragment
import standin.PhoneCamera
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.composeRoots
import standin.runMainLooperUntil
import java.time.Duration

/**
 * The damage report screen opened through its link in the real Application: it shows the plate of the trip's
 * vehicle; the user describes the damage,
 * adds a photo through the image picker's camera option, sends the report, and the backend stand-in stores the damage
 * with the photo for the booking; a report that the backend refuses shows the screen's error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class DamageReportScreenTest {

    private val app by lazy { ApplicationProvider.getApplicationContext<Application>() }

    private fun signIn(): String {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        return appDi.direct.instance<SessionStorage>().accessToken!!
    }

    /** Opens the report screen through its link, with a description typed in. */
    private fun openReport(query: String): Pair<Activity, TorreTixFragment> {
        val link = Uri.parse("seat://vehicle-damage-report?$query")
        val activity = Robolectric.buildActivity(TorreTixActivity::class.java, Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName))
            .setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<TorreTixFragment>().single()
        runMainLooperUntil { screen.binding.reportImagesLayout.childCount > 0 }
        screen.binding.damageDescription.setText("Rear left door scratched")
        return activity to screen
    }

    @Test
    fun theUserAddsAPhotoAndSendsTheReport() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PhoneCamera.install()
        val trip = SharedBackend.instance.trip.seedActiveBooking(signIn(), "vehicle-car-1")
        // The map's booking polling has the trip, from which the report is opened; the report shows its vehicle's plate.
        val states = appDi.direct.instance<BookingStateRepository>()
        val polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
        runMainLooperUntil(state = { "state: ${states.stateFlow.value}" }) { states.stateFlow.value is BookingEvent.TripActivated }
        val (activity, screen) = openReport("vehicleId=vehicle-car-1&bookingId=${trip.id}")
        runMainLooperUntil(state = { "plate: ${screen.binding.licensePlate.text}" }) { screen.binding.licensePlate.text.endsWith(" 1234 ABC") }
        polling.destroy()
        pastDoubleTapGuard()
        screen.binding.reportImagesLayout.getChildAt(0).performClick()

        // The picker sheet's camera option: the phone's camera app takes the photo.
        var camera: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = { "sheets: ${screen.childFragmentManager.fragments}" }) {
            val sheet = screen.childFragmentManager.fragments.filterIsInstance<ImagePickerBottomSheetFragment>().firstOrNull()
            camera = sheet?.dialog?.window?.decorView?.let { composeRoots(it) }.orEmpty()
                .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, "camera") }
            camera != null
        }
        camera!!.config[SemanticsActions.OnClick].action!!.invoke()

        runMainLooperUntil(frames = true, state = { "images: ${screen.imageCount}" }) {
            screen.binding.sendReportButton.visibility == View.VISIBLE && screen.imageCount == 1
        }
        pastDoubleTapGuard()
        screen.binding.sendReportButton.performClick()

        runMainLooperUntil(state = { "damages: ${SharedBackend.instance.tripEnd.damages.values}" }) {
            SharedBackend.instance.tripEnd.damages.values.any { it.attributes["bookingId"] == trip.id && it.images.isNotEmpty() }
        }
        val damage = SharedBackend.instance.tripEnd.damages.values.single { it.attributes["bookingId"] == trip.id }
        assertEquals("Rear left door scratched", damage.attributes["description"])
        assertEquals(1, damage.images.size)
    }

    @Test
    fun aReportTheBackendRefusesShowsTheError() {
        signIn()
        val (_, screen) = openReport("vehicleId=no-such-vehicle")
        runMainLooperUntil { screen.binding.sendReportButton.visibility == View.VISIBLE }
        pastDoubleTapGuard()
        screen.binding.sendReportButton.performClick()

        val errorTitle = app.getString(StringResources.unknownErrorDialogTitle)
        val dialogs = { screen.childFragmentManager.fragments.filterIsInstance<MessageDialogFragment>() }
        runMainLooperUntil(state = { "dialogs: ${dialogs().map { d -> d.arguments?.let { a -> a.keySet().map { a.get(it) } } }}" }) {
            dialogs().any { d -> d.arguments?.let { a -> a.keySet().any { a.get(it) == errorTitle } } == true }
        }
        assertTrue(SharedBackend.instance.tripEnd.damages.values.none { it.vehicleId == "no-such-vehicle" })
    }

    /** The screen's buttons take no second tap within a second of the clock's start or of the last tap. */
    private fun pastDoubleTapGuard() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))

    /** The node under [node] whose test tag is [tag]. */
    private fun find(node: SemanticsNode, tag: String): SemanticsNode? =
        node.takeIf { node.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?: node.children.firstNotNullOfOrNull { find(it, tag) }
}
