// Backend stand-in: the routes of notifications, devices, pairings, support and the back-office operators, in memory.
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

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        "GET /api/customer-notifications/me" -> customerNotifications(request)
        "PATCH /api/customer-notifications/me/read" -> markAllRead(request)
        "POST /api/devices" -> registerDevice(request)
        else -> null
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
