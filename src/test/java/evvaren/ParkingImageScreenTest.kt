package evvaren

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.di8.appDi
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import app.offline.SessionStorage
import app.resources.R
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.common.evvaren.view.EvvaRenActivity
import standin.PhoneCamera
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil

/**
 * The parking photo opened by its link `parking-image` in the real Application against the
 * backend stand-in: the photo dialog's Take photo asks for the camera, the phone's camera app (the
 * stand-in) writes the photo where the app asked, and the scaled photo is uploaded for the booking and the
 * screen closes; a photo the backend refuses shows the error and the screen stays.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ParkingImageScreenTest {

    @Test
    fun parkingPhotoIsTakenAndUploaded() {
        val bookingId = startTrip()
        val activity = takePhoto(bookingId)
        runMainLooperUntil { activity.isFinishing }
        assertEquals(1, SharedBackend.instance.tripEnd.parkingImages[bookingId]?.size)
    }

    @Test
    fun refusedUploadShowsTheError() {
        startTrip()
        val activity = takePhoto("booking-of-someone-else")
        runMainLooperUntil { fragment(activity).childFragmentManager.fragments.any { it is MessageDialogFragment } }
        assertFalse(activity.isFinishing)
        assertEquals(null, SharedBackend.instance.tripEnd.parkingImages["booking-of-someone-else"])
    }

    /** Opens the screen by its link and taps Take photo; the camera is granted and the phone's camera app takes the photo. */
    private fun takePhoto(bookingId: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PhoneCamera.install()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://parking-image?bookingId=$bookingId&vehicleType=CAR"))
        val activity = Robolectric.buildActivity(EvvaRenActivity::class.java, link).setup().get()
        var dialog: DecisionDialog? = null
        runMainLooperUntil { fragment(activity).childFragmentManager.fragments.filterIsInstance<DecisionDialog>().firstOrNull()?.also { dialog = it } != null }
        dialog!!.requireView().findViewById<View>(R.id.positive_button).performClick()

        // The permission screen finds the camera granted and reports it.
        var request: Intent? = null
        runMainLooperUntil { shadowOf(app).nextStartedActivity?.also { request = it } != null }
        Robolectric.buildActivity(Class.forName(request!!.component!!.className).asSubclass(Activity::class.java), request).setup()
        return activity
    }

    private fun fragment(activity: Activity): Fragment =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first()

    /** Signs the seeded user in and gives them an active trip; returns its booking id. */
    private fun startTrip(): String {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        return SharedBackend.instance.trip.seedActiveBooking(token, "vehicle-car-1").id
    }
}
