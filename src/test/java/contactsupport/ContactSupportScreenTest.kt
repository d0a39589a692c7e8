package contactsupport

import app.contactsupport.ContactSupportViewModel
import app.di28.AppModule
import app.di8.appDi
import brarelio.ReservationSheetTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import remoteconfig.PrepareRemoteProjectConfigurationUseCase
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.runMainLooperUntil
import support.contact.ContactInfo
import support.contact.ContactSupportIntent

/**
 * Contact support as the app joins it: once the launcher's use case has loaded the project
 * configuration from the backend stand-in, the screen's view model (container `app.di28.AppModule`)
 * offers the stand-in's support e-mail.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ContactSupportScreenTest {

    @Test
    fun theLoadedProjectConfigurationGivesTheSupportContacts() {
        val loaded = runBlocking { appDi.direct.instance<PrepareRemoteProjectConfigurationUseCase>().execute(10_000) }
        assertTrue("configuration load failed: $loaded", loaded is Result2.Success)
        val vm = AppModule.appModule.direct.instance<ContactSupportViewModel>()

        vm.handleEvent(ContactSupportIntent.Load)
        runMainLooperUntil(timeoutMs = 15_000, state = { "${vm.state.value}" }) { vm.state.value !is ContactInfo.Unavailable }

        assertEquals(ContactInfo.Success(null, "support@example.com", null, null, null), vm.state.value)
    }
}
