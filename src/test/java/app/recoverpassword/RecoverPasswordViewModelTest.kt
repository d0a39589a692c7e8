/*
 * Builds the view model by hand on a fresh BackendStandIn per test. The API from apiClientDi goes
 * through the password recovery repository, the auth adapter and the resend use case. Tests send
 * their input events in order: first initialise with an address, then continue. They then run the
 * main looper until the view model either posts a one-shot navigation event or sets an error in
 * its state.
 */
package app.recoverpassword

import standin.apiClientDi
import app.auth.AuthRepositoryAdapter
import app.auth.ResendConfirmationUseCase
import app.recoverpassword.newpassword.RecoverPasswordViewModel
import app.recovery.ApiPasswordRecoveryRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import password.reset.EmailInputEvent
import password.reset.NavigationEffect
import password.reset.PasswordResetAction
import seat.code.galnotec.api.auth.AuthApi
import standin.backend.BackendStandIn
import standin.runMainLooperUntil

/** Recover-password screen logic through the app's use case, repository and REST client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecoverPasswordViewModelTest {
    private val backend = BackendStandIn().start()
    /**
     * Assigned in setUp before each test, once the server has started.
     */
    private lateinit var viewModel: RecoverPasswordViewModel

    @Before
    fun setUp() {
        val di = apiClientDi(backend.baseUrl)
        val authApi: AuthApi = di.direct.instance()
        viewModel = RecoverPasswordViewModel(ResendConfirmationUseCase(AuthRepositoryAdapter(ApiPasswordRecoveryRepository(authApi))))
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Bounds each wait at 10 000 ms while the main looper runs.
     */
    private fun settle(done: () -> Boolean) = runMainLooperUntil(timeoutMs = 10_000, done = done)

    @Test
    fun continueSendsTheCodeAndOpensTheNewPasswordStep() {
        // OnInitialized supplies the address that OnContinueClicked then submits.
        viewModel.handleEvent(EmailInputEvent.OnInitialized(BackendStandIn.USER_EMAIL))
        viewModel.handleEvent(EmailInputEvent.OnContinueClicked)
        settle { viewModel.singleEvent.value != null }

        // Success navigates to the next step with the same address and leaves no error in the
        // state.
        assertEquals(NavigationEffect.NavigateToNextStep(BackendStandIn.USER_EMAIL), viewModel.singleEvent.value?.consume())
        assertNull(viewModel.currentState().error)
    }

    @Test
    fun anUnknownAddressShowsThatThereIsNoSuchAccountAndStays() {
        viewModel.handleEvent(EmailInputEvent.OnInitialized("nobody@example.com"))
        viewModel.handleEvent(EmailInputEvent.OnContinueClicked)
        settle { viewModel.currentState().error != null }

        // Retry is the "User not found" dialog.
        assertEquals(PasswordResetAction.Retry, viewModel.currentState().error)
        // Failure posts no navigation event, so the screen stays on this step.
        assertNull(viewModel.singleEvent.value)

        // Dismissing the dialog must clear the error from the state.
        viewModel.handleEvent(EmailInputEvent.OnDismissed)
        settle { viewModel.currentState().error == null }
        assertNull(viewModel.currentState().error)
    }
}
