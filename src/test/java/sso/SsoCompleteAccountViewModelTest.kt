package sso

import app.di8.appDi
import app.sso.SsoRepository
import app.sso3.GetSSOUseCase
import app.sso3.SetSelectedSSOConfigurationUseCase
import auth.sso.SsoError
import auth.sso.SsoEvent
import auth.sso.SsoNavigationCommand
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import cydaza.di.ssoCompleteAccountModule
import sso.viewmodel.SSOCompleteAccountViewModel
import standin.runMainLooperUntil
import start.StartRouteTest

/**
 * SSO complete account: the form's data goes to `POST /api/users/sso/register` through the app's
 * register use case; a refused registration ends the loading in the form's error, and closing signs out
 * and navigates back. The view model comes from the screen's module, the SSO repository (and the provider
 * chosen there) from the app's container.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class SsoCompleteAccountViewModelTest {

    /** The screen's container, as its ModuleScope builds it over the app's. */
    private val di by lazy { DI { extend(appDi); import(ssoCompleteAccountModule(), allowOverride = true) } }
    private val repository by lazy { di.direct.instance<SsoRepository>() }
    private val viewModel by lazy { di.direct.instance<SSOCompleteAccountViewModel>() }

    @Test
    fun aRefusedRegistrationEndsTheLoadingInTheFormsError() {
        runBlocking {
            val provider = (GetSSOUseCase(repository)() as Result2.Success).value.configurations.single()
            SetSelectedSSOConfigurationUseCase(repository)(provider)
        }
        viewModel.handleEvent(SsoEvent.OnCountryCodeChanged("+34"))
        viewModel.handleEvent(SsoEvent.OnPhoneNumberChanged("600111222"))
        viewModel.handleEvent(SsoEvent.OnTermsChecked)
        viewModel.handleEvent(SsoEvent.OnPrivacyChecked)
        runMainLooperUntil { viewModel.currentState().isPrivacyPolicyAccepted }
        assertTrue(viewModel.currentState().isFormValid)

        viewModel.handleEvent(SsoEvent.OnContinueClicked)
        runMainLooperUntil(state = { "${viewModel.currentState()}" }) { viewModel.currentState().error != null }

        assertEquals(SsoError.TimeoutError, viewModel.currentState().error)
        assertFalse(viewModel.currentState().isLoading)
        assertNull(viewModel.singleEvent.value)
    }

    @Test
    fun closingSignsOutAndNavigatesBack() {
        viewModel.handleEvent(SsoEvent.OnBackClicked)
        runMainLooperUntil { viewModel.singleEvent.value != null }

        assertEquals(SsoNavigationCommand.NavigateBack, viewModel.singleEvent.value?.consume())
    }
}
