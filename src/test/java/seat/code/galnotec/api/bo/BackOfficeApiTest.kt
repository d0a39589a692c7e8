/*
 * Uses DI built by apiClientDi on a fresh BackendStandIn for each test, signed in as the seeded
 * user, to read the operator's tenant, project, role and service and to send lock and unlock
 * commands. Their effect is read back from the server's vehicleLocks and batteryUnlocked. A second
 * DI targets a loopback port that was just released, and both APIs are expected to throw
 * AppException.
 */
package seat.code.galnotec.api.bo

import app.error.AppException
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import seat.code.galnotec.api.bo.operator.BOOperatorsApi
import seat.code.galnotec.api.bo.operator.model.RoleAliasApiModel
import seat.code.galnotec.api.bo.vehicle.commands.VehicleCommandsApi
import standin.apiClientDi
import standin.backend.BackendStandIn
import standin.signInSeededUser

/**
 * The back-office client through the app's API module against the stand-in: the operator's
 * permissions (tenant, project, service and role) and the fleet commands; an unreachable backend is
 * the client's network error.
 */
@RunWith(RobolectricTestRunner::class)
class BackOfficeApiTest {
    /**
     * The server starts with each test instance and is stopped in tearDown.
     */
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    /**
     * Signing in through the same DI means that later API calls from it carry the seeded user's
     * session. The returned value is not used here.
     */
    private fun signedIn(): DI = apiClientDi(backend.baseUrl).also { di ->
        di.direct.signInSeededUser()
    }

    @Test
    fun `an operator reads its permissions and commands a fleet vehicle`() {
        val di = signedIn()

        // single() throws unless exactly one tenant, and one project in it, are returned.
        val tenant = di.direct.instance<BOOperatorsApi>().getProjectServices().tenants.single()
        assertEquals(BackendStandIn.TENANT_ID, tenant.id)
        assertEquals(RoleAliasApiModel.FLEET_MANAGER, tenant.projects.single().role.alias)
        assertEquals(listOf(BackendStandIn.PROJECT_NAME), tenant.projects.single().services.map { it.name })

        val commands = di.direct.instance<VehicleCommandsApi>()
        commands.unlockVehicle("vehicle-car-1")
        commands.unlockVehicleBattery("vehicle-car-1")
        assertEquals("UNLOCKED", backend.other.vehicleLocks["vehicle-car-1"])
        // Locking sets the lock state back to LOCKED, but the battery stays in batteryUnlocked, as
        // the next assertion shows.
        commands.lockVehicle("vehicle-car-1")
        assertEquals("LOCKED", backend.other.vehicleLocks["vehicle-car-1"])
        assertEquals(setOf("vehicle-car-1"), backend.other.batteryUnlocked)
    }

    @Test
    fun `an unreachable backend is the client's network error`() {
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val di = apiClientDi("http://127.0.0.1:$closed")

        val error = assertThrows(AppException::class.java) { di.direct.instance<BOOperatorsApi>().getProjectServices() }
        // The failed connection comes back as the client's AppException with code "500".
        assertEquals("500", error.code)
        assertThrows(AppException::class.java) { di.direct.instance<VehicleCommandsApi>().lockVehicle("vehicle-car-1") }
    }
}
