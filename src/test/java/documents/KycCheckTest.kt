package documents

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.kyc.DocumentFlowReason
import app.kyc.di.kycDI
import app.kyc.ui.onKycProviderEvent
import app.singletons2.KycViewModel
import auth.usecase.LoginUseCase2
import com.welnolin.idcheckio.gateway.network.RetrofitClient
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.InitStatus
import kyc2.KycProviderEvent
import kyc2.KycScreenEvent
import kyc3.DocumentType2
import kyc3.KycDocumentIssuingCountry
import kyc3.KycDocumentIssuingCountry.IdentityDocumentKind
import kyc3.KycState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import kotlinx.coroutines.runBlocking
import remoteconfig.PrepareRemoteProjectConfigurationUseCase
import result.Result2
import standin.backend.BackendStandIn
import standin.gateway.GatewayStandIn
import standin.runMainLooperFor

/**
 * The identity check: the KYC view model sets up from the profile, the project's documents
 * and the supported countries, asks the backend for a KYC process token, and hands it to the
 * identity SDK, whose licence check refuses it: the check ends in the view model's error state. A
 * user whose process is already open goes on to the next registration step instead.
 */
@RunWith(OwnBackendRunner::class)
@Config(application = GalnoTecApplication::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class KycCheckTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var gateway: GatewayStandIn

    @Before
    fun signIn() {
        gateway = GatewayStandIn()
        System.setProperty(RetrofitClient.GATEWAY_URL_PROPERTY, gateway.url)
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        check(runBlocking { appDi.direct.instance<PrepareRemoteProjectConfigurationUseCase>().execute(10_000L) } is Result2.Success)
    }

    @After
    fun stopGateway() {
        System.clearProperty(RetrofitClient.GATEWAY_URL_PROPERTY)
        gateway.close()
    }

    @Test
    fun aRefusedLicenceEndsTheCheckInTheErrorState() {
        val viewModel = kycDI.direct.instance<KycViewModel>()
        viewModel.handleEvent(KycScreenEvent.OnInitialized(emptyList(), DocumentFlowReason.REGISTRATION))
        waitFor { viewModel.state.value.takeIf { it.isInitialized } }
        viewModel.handleEvent(KycScreenEvent.OnIdentificationDocumentIssuingCountrySelected(KycDocumentIssuingCountry(IdentityDocumentKind.IDENTITY, "Spain", "ES")))
        viewModel.handleEvent(KycScreenEvent.OnIdentificationDocumentTypeSelected(DocumentType2.ID_CARD))
        viewModel.handleEvent(KycScreenEvent.OnDriverLicenseDocumentIssuingCountrySelected(KycDocumentIssuingCountry(IdentityDocumentKind.DRIVER_LICENSE, "Spain", "ES")))
        viewModel.handleEvent(KycScreenEvent.Skip)

        val initialize = waitFor { viewModel.kycTokenState.value?.consume() as? KycProviderEvent.InitializeKycProvider }!!
        assertEquals("ES", initialize.identityIssuingCountryCode)
        assertTrue(initialize.isIdentityDocumentRequired && initialize.isDriverLicenseDocumentRequired)
        onKycProviderEvent(app, initialize, viewModel::handleEvent)

        assertEquals(KycState.FailureState, waitFor { viewModel.state.value.error })
        assertEquals(InitStatus.NOT_STARTED, Idcheckio.initStatus)
        // The licence is refused on the device: the SDK's gateway is never asked.
        assertTrue(gateway.requests.isEmpty())
    }

    @Test
    fun anOpenProcessSendsTheUserOnToTheNextStep() {
        val viewModel = kycDI.direct.instance<KycViewModel>()
        viewModel.handleEvent(KycScreenEvent.OnInitialized(emptyList(), DocumentFlowReason.REGISTRATION))

        val next = waitFor { viewModel.kycTokenState.value?.consume() as? KycProviderEvent.NavigateToNextStep }!!
        // The project takes payment methods, so registration goes on to adding one.
        assertEquals("seat://payment-add-method-registration", next.navigationCommand("seat").uri.uri)
        assertNull(viewModel.state.value.error)
    }

    private fun <T> waitFor(until: () -> T?): T? = runMainLooperFor(value = until)
}
