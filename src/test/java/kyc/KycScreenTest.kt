package kyc

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.singletons2.KycViewModel
import kyc2.KycScreenEvent
import kyc3.KycDocumentIssuingCountry
import kyc3.KycDocumentIssuingCountry.IdentityDocumentKind
import kyc3.KycState
import org.junit.Assert.assertEquals
import app.di8.appDi
import app.kyc.ui.KycScreenInputData
import app.kyc.ui.showKycScreen
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import com.welnolin.idcheckio.gateway.network.RetrofitClient
import document.DocumentRequestType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import remoteconfig.PrepareRemoteProjectConfigurationUseCase
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.gateway.GatewayStandIn
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts
import standin.semanticsTree

/**
 * The identity check's screen, as the documents flow shows it: with the issuing countries
 * picked, the identity document type is chosen in its sheet, and starting hands the
 * backend's process token to the identity SDK, whose licence check refuses it; the screen shows
 * its failure dialog.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class KycScreenTest {

    private val backend = SharedBackend.instance
    private val processes = backend.kycProcesses.toList()
    private val gateway = GatewayStandIn()
    private var screen: ActivityController<ComponentActivity>? = null

    @Before
    fun signIn() {
        System.setProperty(RetrofitClient.GATEWAY_URL_PROPERTY, gateway.url)
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        check(runBlocking { appDi.direct.instance<PrepareRemoteProjectConfigurationUseCase>().execute(10_000L) } is Result2.Success)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        System.clearProperty(RetrofitClient.GATEWAY_URL_PROPERTY)
        gateway.close()
        // The process this test opened goes, so that the seeded user has none open for the others.
        backend.kycProcesses.retainAll(processes)
    }

    @Test
    fun choosingTheDocumentsAndStartingEndsInTheRefusal() {
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().also {
            it.get().setContent { showKycScreen(KycScreenInputData(emptyList(), {}, DocumentRequestType.REGISTRATION)) }
        }
        runMainLooperUntil(frames = true, state = ::shown) { find("Document type") != null }
        // The countries come from the country picker (tested with SSO's form), as the screen's sheet hands them on.
        val viewModel = ViewModelProvider(screen!!.get())[KycViewModel::class.java]
        viewModel.handleEvent(KycScreenEvent.OnIdentificationDocumentIssuingCountrySelected(KycDocumentIssuingCountry(IdentityDocumentKind.IDENTITY, "Spain", "ES")))
        viewModel.handleEvent(KycScreenEvent.OnDriverLicenseDocumentIssuingCountrySelected(KycDocumentIssuingCountry(IdentityDocumentKind.DRIVER_LICENSE, "Spain", "ES")))

        // Spain takes both ID cards and passports: the type is chosen in its sheet.
        runMainLooperUntil(frames = true, state = ::shown) { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Spain" } }
        click("Document type")
        runMainLooperUntil(frames = true, state = ::shown) { find("ID card")?.clickable() != null }
        find("ID card")!!.clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()

        runMainLooperUntil(frames = true, state = ::shown) { find("Start verification")?.clickable()?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        click("Start verification")
        runMainLooperUntil(frames = true, state = ::shown) { "Identity check failed" in shown() }
        assertEquals(KycState.FailureState, viewModel.state.value.error)
    }

    /** Clicks the read-only field [label]'s dropdown icon, or the button [label]. */
    private fun click(label: String) {
        var target: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = ::shown) {
            target = nodes().firstOrNull { node -> semanticsTexts(node).any { it == label } && node.config.getOrNull(SemanticsProperties.EditableText) != null }
                ?.let { field -> semanticsTree(field).drop(1).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
                ?: find(label)?.clickable()
            target != null
        }
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun find(text: String): SemanticsNode? = nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** The node, or the nearest of its parents, that takes a click. */
    private fun SemanticsNode.clickable(): SemanticsNode? = generateSequence(this) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun shown(): String = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.toString()

    /** The semantics nodes of every window on the screen: the activity's, its sheets' and dialogs'. */
    @Suppress("UNCHECKED_CAST")
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList().flatMap(::semanticsNodes)
    }
}
