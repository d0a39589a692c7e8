package card

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.account.GetUserCardsUseCase
import app.card.usecase.CheckRfidCardScannedUseCase
import app.card.usecase.LinkVehicleUseCase
import app.card.usecase.RegisterCardUseCase
import app.di8.appDi
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import injection.diGraph
import obnolor.ScanOutcome
import obnolor.ScanState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.card.view.CardActivity
import seat.code.emobility.card.view.QRCardActivity
import standin.backend.BackendStandIn
import standin.runMainLooperUntil
import java.time.Duration
import app.di11.AppDi as profileDi

/**
 * The user card's screens: `qr-card` with the user's card number shows the card and unlinks it after the
 * confirmation; `card` with no card shows the RFID card form, which refuses an empty number and links nothing; a
 * vehicle's QR code starts a card scan at its reader (which reads no card here, so the scan ends timed out), and a
 * code that is no vehicle's is an invalid QR.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class CardScreensTest {

    @Before
    fun signIn() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
    }

    private fun userCards(): List<String>? = profileDi.direct.instance<GetUserCardsUseCase>().getCards().getOrNull()

    private fun <A : Activity> open(activity: Class<A>, link: String): A {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        return Robolectric.buildActivity(activity, intent).setup().get()
    }

    @Test
    fun theLinkedCardIsUnlinkedAfterTheConfirmation() {
        val cards = Fragment().diGraph.direct.instance<RegisterCardUseCase>()
        assertEquals(Result2.Success(Unit), cards.registerCard("0498765432"))
        val activity = open(QRCardActivity::class.java, "seat://qr-card?cardNumber=0498765432")

        runMainLooperUntil { views(activity).any { it is TextView && it.text == "0498765432" } }
        click(activity, "Unlink card")
        runMainLooperUntil { texts(activity).contains("Unlink the card?") }
        click(activity, "Unlink")

        runMainLooperUntil(state = { "cards ${userCards()}" }) { activity.isFinishing }
        assertEquals(emptyList<String>(), userCards())
    }

    @Test
    fun anEmptyCardNumberIsRefusedAndLinksNothing() {
        val before = userCards()
        val activity = open(CardActivity::class.java, "seat://card")
        runMainLooperUntil { texts(activity).contains("Link card") }

        click(activity, "Link card")

        runMainLooperUntil { texts(activity).contains("Enter the number of your card.") }
        assertTrue(!activity.isFinishing)
        assertEquals(before, userCards())
    }

    @Test
    fun aVehiclesQrStartsACardScanThatEndsTimedOutAndOtherCodesAreInvalid() {
        val cards = Fragment().diGraph.direct
        val scan = cards.instance<LinkVehicleUseCase>().linkVehicle("VSSZZZKJZNR000001")
        val actionId = (scan as Result2.Success).value.actionId

        assertEquals(Result2.Failure(ScanOutcome.TimedOut), cards.instance<CheckRfidCardScannedUseCase>().checkCardScanned(actionId))
        assertEquals(Result2.Failure(ScanState.Finished), cards.instance<LinkVehicleUseCase>().linkVehicle("NOT-A-VEHICLE"))
    }

    /** Taps the view showing [text], a while after the last tap (the card screen ignores a second tap within a second). */
    private fun click(activity: FragmentActivity, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val view = views(activity).last { it is TextView && it.text.toString() == text && it.isClickable }
        view.performClick()
    }

    private fun texts(activity: FragmentActivity) = views(activity).filterIsInstance<TextView>().map { it.text.toString() }

    /** The views of the activity's window and of the dialogs its fragments show. */
    private fun views(activity: FragmentActivity): List<View> {
        val fragments = mutableListOf<Fragment>()
        fun collect(list: List<Fragment>) { list.forEach { fragments += it; collect(it.childFragmentManager.fragments) } }
        collect(activity.supportFragmentManager.fragments)
        val roots = listOf(activity.window.decorView) +
            fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        return roots.flatMap(::tree)
    }

    private fun tree(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { tree(view.getChildAt(it)) } else emptyList()
}
