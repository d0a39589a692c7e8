package motorcyclepairing

import app.di.mainmenu.RootDiModule
import app.di8.appDi
import app.menu.MenuAction
import app.menu.UiEvent
import app.menu.UserError
import app.menu.UserState
import app.menu.VehiclePairingStatus
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import mainmenu.viewmodel.MainMenuViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import pairing.PairingStatusStreamUseCase
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import app.state4.ViewState

/**
 * Owner functions (issue 16): the main menu's unpair dialog unpairs the owner's motorcycle through
 * `DELETE /api/vehicles/me/pairings/me`; with no motorcycle paired any more, the menu shows its error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class UnpairMotorcycleTest {

    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 15_000, done = condition)

    @Test
    fun unpairFromTheMenuRemovesThePairingAndASecondUnpairShowsTheError() {
        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        assertTrue("sign-in failed: $login", login is Result2.Success)
        val di = RootDiModule.module.direct
        val vm = di.instance<MainMenuViewModel>()
        vm.handleEvent(UiEvent.OnRetryRequested)
        waitFor { vm.currentState() is UserState.AuthorizedUser }

        // The dialog's confirm: the backend drops the pairing, the pairing status moves on and the menu closes.
        vm.handleEvent(UiEvent.OnSignOutRequested)
        waitFor { (vm.currentState() as UserState.AuthorizedUser).vehiclePairingStatus == VehiclePairingStatus.Pairing }
        assertEquals(MenuAction.Dismiss, vm.singleEvent.value?.consume())
        assertEquals(null, SharedBackend.instance.other.pairings[BackendStandIn.USER_EMAIL])
        assertEquals(ViewState.Ready, di.instance<PairingStatusStreamUseCase>().stream().value)

        // Nothing is paired any more: the backend refuses and the menu stays open with its error.
        vm.handleEvent(UiEvent.OnSignOutRequested)
        waitFor { (vm.currentState() as UserState.AuthorizedUser).error == UserError.Unknown }
    }
}
