package requisites

import Ui.UserServiceRepository
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.booking.requisites.view.BookingRequisitesFragment
import seat.code.galnotec.booking.requisites.view.BookingStartRequisitesActivity
import seat.code.galnotec.booking.requisites.view.SomethingToReportFragment
import standin.backend.BackendStandIn
import standin.runMainLooperUntil

/**
 * The requisites before a trip starts in the real Application against the backend stand-in: the project's
 * service asks for issues to be reported before the start (its configuration's `torreTix`), so the screen that the
 * start's requisite opens asks whether there is anything to report.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ReportBeforeStartTest {

    @Test
    fun theStartAsksWhetherThereIsAnythingToReport() {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        // The service is selected as the app does after sign-in.
        appDi.direct.instance<UserServiceRepository>().refreshUserServices()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://booking-start-requisites")).setPackage(ApplicationProvider.getApplicationContext<Application>().packageName)
        val activity = Robolectric.buildActivity(BookingStartRequisitesActivity::class.java, link).setup().get()
        runMainLooperUntil(state = { "fragments: ${activity.supportFragmentManager.fragments}" }) {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is SomethingToReportFragment }
        }
    }

    @Test
    fun theScreenComesBackAfterRotation() {
        val controller = Robolectric.buildActivity(BookingStartRequisitesActivity::class.java).setup()
        controller.recreate()
        check(controller.get().supportFragmentManager.fragments.any { it is BookingRequisitesFragment })
    }
}
