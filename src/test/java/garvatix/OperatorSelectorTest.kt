/*
 * Drives the operator selector's view model in a Kodein container built on the app's API client
 * for a chosen host. In the first test, AuthApi signs in and SessionStorage stores the tokens
 * before the view model is taken, a Refresh event starts the load, and waitFor polls uiState until
 * services appear. The second test points the container at a port with nothing listening and reads
 * the repository's projects.
 */
package garvatix

import Ui.ProjectRepository
import android.os.Looper
import app.di20.authFeatureModule
import app.di23.getGarvaTixModule
import app.offline.SessionStorage
import garvatix.ui.viewmodel.GarvaTixViewModel
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import projectselection.ProjectSelectionEvent
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.SignInApiModel
import standin.apiClientDi
import standin.backend.BackendStandIn

/**
 * The operator selector through its view model, the project repository and the operators
 * repository over the app's API client: the operator's tenant, project and service come from the
 * stand-in's permissions, and choosing a service stores it; a failed read leaves the list unset.
 */
@RunWith(RobolectricTestRunner::class)
class OperatorSelectorTest {
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    /**
     * allowOverride lets the two imported modules replace bindings the API client container
     * already declares.
     */
    private fun di(host: String) = apiClientDi(host).let { api ->
        DI {
            extend(api)
            import(authFeatureModule, allowOverride = true)
            import(getGarvaTixModule(), allowOverride = true)
        }
    }

    /**
     * Idles the main looper, then takes the first non-null value, polling every 20 ms for up to 10
     * s; it returns null when time runs out.
     */
    private fun <T> waitFor(value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun `the operator's services are listed and the chosen one is stored`() {
        val di = di(backend.baseUrl)
        val tokens = di.direct.instance<AuthApi>().signIn(SignInApiModel(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD))
        // The tokens go into the same container's SessionStorage that the view model's requests
        // read.
        val session = di.direct.instance<SessionStorage>().apply {
            setAccessToken(tokens.accessToken)
            setRefreshToken(tokens.refreshToken)
        }
        val vm = di.direct.instance<GarvaTixViewModel>()

        vm.handleEvent(ProjectSelectionEvent.Refresh)
        val state = waitFor { vm.uiState.value.takeIf { it.servicesList.isNotEmpty() } }!!

        assertEquals(listOf(BackendStandIn.TENANT_ID), state.tenantsList.filter { it.isSelected }.map { it.id })
        assertEquals(listOf(BackendStandIn.PROJECT_NAME), state.projectList.filter { it.isSelected }.map { it.name })
        assertEquals(listOf(BackendStandIn.PROJECT_NAME to true), state.servicesList.map { it.name to it.isSelected })
        // The seeded user sees one tenant and one project.
        assertEquals(true, state.maxOneTenant && state.maxOneProject)

        // Selecting the only service should store it in the session.
        vm.handleEvent(ProjectSelectionEvent.OnServiceSelected(state.servicesList.single().id))
        assertEquals(state.servicesList.single().id, waitFor { session.selectedService?.id })
    }

    @Test
    fun `an unreachable backend leaves the operator's list unset`() {
        // Binds an ephemeral loopback port and closes it at once, leaving a port where no server
        // answers.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

        // Read straight away, without waiting: a failed load must leave projects null.
        assertNull(di("http://127.0.0.1:$closed").direct.instance<ProjectRepository>().projects.value)
    }
}
