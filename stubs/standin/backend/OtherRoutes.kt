// Backend stand-in: the routes of notifications, devices, the owners' motorcycle pairings and the back-office operators (permissions, vehicle commands), in memory.
package standin.backend

import java.time.Instant

internal class OtherRoutes(private val backend: BackendStandIn) {

    /** A customer notification as the backend keeps it; [readOn] is set once the user has read it. */
    class Notification(val id: String, val type: String, val title: String, val body: String, val level: String, val createdOn: Instant) {
        var readOn: Instant? = null
    }

    /** Each user's notifications, newest first; a user's list starts with [seed]. */
    val notifications = mutableMapOf<String, MutableList<Notification>>()

    /** Each user's registered devices: device id to push token. */
    val devices = mutableMapOf<String, MutableMap<String, String>>()

    /** The back-office operators' roles in the stand-in's tenant and project, by e-mail; the seeded user manages the fleet. */
    val operatorRoles = mutableMapOf(BackendStandIn.USER_EMAIL to "FLEET_MANAGER")

    /** The vehicles' lock state after the operators' commands, by vehicle id ("LOCKED" or "UNLOCKED"), and those whose battery is unlocked. */
    val vehicleLocks = mutableMapOf<String, String>()
    val batteryUnlocked = mutableSetOf<String>()

    /** The owners' paired motorcycles, VIN by e-mail; the seeded user owns the fleet's motorcycle. */
    val pairings = mutableMapOf(BackendStandIn.USER_EMAIL to "VSSZZZMOTOR000001")

    private val vehicleCommands = Regex("/api-bo/vehicles/([^/]+)/commands")

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        "GET /api/customer-notifications/me" -> customerNotifications(request)
        "PATCH /api/customer-notifications/me/read" -> markAllRead(request)
        "POST /api/devices" -> registerDevice(request)
        "GET /api-bo/operators/me/permissions" -> operatorPermissions(request)
        "DELETE /api/vehicles/me/pairings/me" -> unpair(request)
        else -> vehicleCommands.matchEntire(request.path)?.takeIf { request.method == "POST" }?.let { vehicleCommand(request, it.groupValues[1]) }
    }

    /** Unpairs the user's motorcycle; a user with none paired gets 404. */
    private fun unpair(request: BackendStandIn.Request): BackendStandIn.Reply {
        val email = backend.requireUser(request).email
        synchronized(pairings) { pairings.remove(email) } ?: throw BackendStandIn.ApiError(404, "404", "The user has no paired vehicle")
        return BackendStandIn.Reply(204)
    }

    private fun operatorRole(request: BackendStandIn.Request): String =
        operatorRoles[backend.requireUser(request).email] ?: throw BackendStandIn.ApiError(403, "403", "Not a back-office operator")

    /** The operator's tenant, with its project and the project's service, each with the operator's role. */
    private fun operatorPermissions(request: BackendStandIn.Request): BackendStandIn.Reply {
        val role = mapOf("id" to "role-${operatorRole(request).lowercase()}", "alias" to operatorRole(request))
        val service = mapOf("id" to backend.projectId, "name" to BackendStandIn.PROJECT_NAME)
        val project = mapOf("id" to backend.projectId, "name" to BackendStandIn.PROJECT_NAME, "role" to role, "services" to listOf(service))
        val tenant = mapOf("id" to BackendStandIn.TENANT_ID, "name" to BackendStandIn.TENANT_ID, "role" to role, "projects" to listOf(project))
        return BackendStandIn.Reply(200, backend.document(backend.resource("operator-permission", backend.requireUser(request).id, mapOf("tenants" to listOf(tenant)))))
    }

    /** Locks, unlocks or unlocks the battery of a fleet vehicle; only a fleet manager, admin or owner may. */
    private fun vehicleCommand(request: BackendStandIn.Request, vehicleId: String): BackendStandIn.Reply {
        if (operatorRole(request) !in setOf("FLEET_MANAGER", "ADMIN", "OWNER")) throw BackendStandIn.ApiError(403, "403", "The operator's role may not command vehicles")
        if (backend.booking.vehicles.none { it.id == vehicleId }) throw BackendStandIn.ApiError(404, "404", "Vehicle does not exist")
        val type = with(backend) { request.data() }["type"]
        synchronized(vehicleLocks) {
            when (type) {
                "lock-commands" -> vehicleLocks[vehicleId] = "LOCKED"
                "unlock-commands" -> vehicleLocks[vehicleId] = "UNLOCKED"
                "unlock-battery-commands" -> batteryUnlocked += vehicleId
                else -> throw BackendStandIn.ApiError(400, "1001", "Unknown vehicle command $type")
            }
        }
        return BackendStandIn.Reply(204)
    }

    private fun notificationsOf(request: BackendStandIn.Request): MutableList<Notification> =
        synchronized(notifications) { notifications.getOrPut(backend.requireUser(request).id) { seed() } }

    private fun seed(): MutableList<Notification> {
        val now = Instant.now()
        return mutableListOf(
            Notification(backend.newId(), "booking-finished", "Trip finished", "Your trip has ended. Thank you for riding with us.", "SUCCESS", now.minusSeconds(120)),
            Notification(backend.newId(), "low-battery", "Low battery", "The vehicle's battery is low: end your trip soon.", "WARNING", now.minusSeconds(3 * 3600)),
            Notification(backend.newId(), "profile-verified", "Profile verified", "Your documents were verified: you can now book.", "INFO", now.minusSeconds(2 * 86400)),
        )
    }

    /** One page (`page[number]` from 1, `page[size]`) of the user's notifications, newest first. */
    private fun customerNotifications(request: BackendStandIn.Request): BackendStandIn.Reply {
        val list = notificationsOf(request)
        val number = request.query["page[number]"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = request.query["page[size]"]?.toIntOrNull()?.coerceIn(1, 100) ?: 25
        val page = synchronized(notifications) { list.drop((number - 1) * size).take(size) }
        return BackendStandIn.Reply(200, backend.document(page.map { n ->
            backend.resource("customer-notification", n.id, mapOf(
                "notificationType" to n.type,
                "createdOn" to n.createdOn.toString(),
                "readOn" to n.readOn?.toString(),
                "feedbackLevel" to n.level,
                "title" to n.title,
                "body" to n.body,
            ))
        }))
    }

    private fun markAllRead(request: BackendStandIn.Request): BackendStandIn.Reply {
        val list = notificationsOf(request)
        val now = Instant.now()
        synchronized(notifications) { list.filter { it.readOn == null }.forEach { it.readOn = now } }
        return BackendStandIn.Reply(204)
    }

    /** Registers the user's device (its id) with its push token, or gives the device a new token. */
    private fun registerDevice(request: BackendStandIn.Request): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val id = with(backend) { request.data("devices") }["id"] as? String
            ?: throw BackendStandIn.ApiError(400, "1001", "A device id is required")
        val token = with(backend) { request.attributes("devices").string("token") }
        if (token.isEmpty()) throw BackendStandIn.ApiError(400, "1001", "A push token is required")
        synchronized(devices) { devices.getOrPut(user.id) { mutableMapOf() }[id] = token }
        return BackendStandIn.Reply(201, backend.document(backend.resource("devices", id, mapOf("token" to token))))
    }
}
