package bookingbanner

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.offline.SessionStorage
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import seat.code.galnotec.booking.detail.view.BookingDetailActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.composeRoots
import standin.runMainLooperUntil
import standin.semanticsTexts
import java.util.Date

/**
 * The booking detail's banner: a finished trip whose payment failed shows the failed-payment banner, and a
 * tap on it leads to the checkout.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingBannerTest {

    @Test
    fun failedPaymentShowsTheBannerThatLeadsToCheckout() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        val trip = SharedBackend.instance.trip.seedActiveBooking(token, "vehicle-car-1", Date(System.currentTimeMillis() - 60_000))
        appDi.direct.instance<BookingApi>().finish(EvvoVexParamsApiModel(trip.id, null, null, VehicleLocationApiModel(41.39, 2.16)))
        // Set after finish, so the stored booking that the detail loads carries PAYMENT_FAILED.
        trip.attributes["orderStatus"] = "PAYMENT_FAILED"

        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://booking-detail?bookingId=${trip.id}")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(BookingDetailActivity::class.java, intent).setup().get()
        val title = "The trip's payment failed"
        var banner: SemanticsNode? = null
        // Each pass reads every Compose root again, because the banner only shows up after the
        // booking has loaded.
        runMainLooperUntil(timeoutMs = 15_000, frames = true) {
            banner = composeRoots(activity.window.decorView).firstNotNullOfOrNull { clickable(it.semanticsOwner.unmergedRootSemanticsNode, title) }
            banner != null
        }

        // Invokes the node's semantics click action directly instead of sending touch events.
        banner!!.config[SemanticsActions.OnClick].action!!.invoke()
        // nextStartedActivity takes each recorded start off the queue, so each pass looks at the
        // next one. The wait ends at the first start whose data host is checkout.
        runMainLooperUntil(timeoutMs = 15_000, frames = true) { shadowOf(app).nextStartedActivity?.data?.host == "checkout" }
    }

    /** The innermost node under [node] that can be clicked and shows [text]. */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: node.takeIf { node.config.getOrNull(SemanticsActions.OnClick) != null && text in semanticsTexts(node) }
}
