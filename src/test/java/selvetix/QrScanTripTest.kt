package selvetix

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.error.AppException
import app.error.NotFoundError
import app.threading.UseCaseFactory
import code.seat.galnotec.selvetix.view.SelveTixActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.model.BookingStatusApiModel
import seat.code.galnotec.api.vehicle.vehicle.VehiclesApi
import standin.FreshBackendRunner
import standin.camera.CameraStandIn
import standin.signInSeededUser

/**
 * Start a trip by scanning the vehicle's QR code (link qr-scan-trip): the scanner's frame
 * comes from the camera stand-in and is read by the scanner's decoder; the scanned VIN's vehicle is
 * booked and the booking activated on the backend stand-in. An unknown code books nothing, keeps
 * the screen open and shows its dialog, and a frame with no code closes the screen.
 */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class QrScanTripTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signIn() {
        // Frames only when the test moves the clock: the screen's loading dots animate without end.
        ShadowChoreographer.setPaused(true)
        UseCaseFactory.setMainContext(Dispatchers.Unconfined)
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
        appDi.direct.signInSeededUser()
    }

    /** Opens the link, and answers the scanner it starts with what the camera shows. */
    private fun scan(frameText: String?): SelveTixActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://qr-scan-trip")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(SelveTixActivity::class.java, link).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val scanner = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scanner.component?.className)
        val frame = CameraStandIn.frameOf(frameText ?: "no code")
        // A blank frame: the camera sees no code at all.
        if (frameText == null) frame.data.fill(200.toByte())
        val (code, data) = CameraStandIn.capture(frame)
        shadowOf(activity).receiveResult(scanner, code, data)
        looper.idle()
        return activity
    }

    @Test
    fun scannedVehicleIsBookedAndItsTripStarted() {
        val activity = scan("VSSZZZKJZNR000001")

        val booking = appDi.direct.instance<BookingApi>().getCurrentBooking()
        assertEquals(BookingStatusApiModel.ACTIVATED, booking.status)
        assertEquals("vehicle-car-1", booking.vehicleId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownCodeBooksNothing() {
        val activity = scan("NOT-A-VIN")

        val current = runCatching { appDi.direct.instance<BookingApi>().getCurrentBooking() }
        assertTrue(current.exceptionOrNull() is NotFoundError)
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val fragment = activity.supportFragmentManager.fragments.single()
        val dialog = fragment.childFragmentManager.fragments.single() as app.dialog.MessageDialogFragment
        assertEquals(app.getString(booking.R.string.qr_trip_not_found_title), dialog.requireArguments().getString("extra:Title"))
    }

    @Test
    fun unknownVinIsNotFound() {
        val error = runCatching { appDi.direct.instance<VehiclesApi>().getByVIN("NOT-A-VIN") }.exceptionOrNull()

        assertEquals(ErrorCodes.ENTITY_NOT_FOUND, (error as? AppException)?.code)
    }

    @Test
    fun frameWithoutCodeClosesTheScreen() {
        val activity = scan(null)

        assertTrue(activity.isFinishing)
    }
}
