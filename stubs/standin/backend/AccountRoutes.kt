// Backend stand-in: the routes of sign-in, sign-up, SSO, documents, KYC and the main menu, in memory.
package standin.backend

internal class AccountRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        "POST /api/profiles" -> createProfile(request)
        "DELETE /api/users/me" -> deleteUser(request)
        else -> null
    }

    /** Create profile's form: the signed-in user's first profile, waiting for its documents. */
    private fun createProfile(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val user = requireUser(request)
        if (user.id in profiles) throw BackendStandIn.ApiError(409, "119", "Profile already exists")
        val attributes = request.attributes("profiles")
        if (attributes.string("name").isEmpty() || attributes.string("surname").isEmpty()) {
            throw BackendStandIn.ApiError(400, "1001", "Name and surname are required")
        }
        profiles[user.id] = BackendStandIn.Profile(user.id, attributes + ("status" to "INCOMPLETE"), emptyList())
        BackendStandIn.Reply(201, document(resource("profiles", user.id, attributes)))
    }

    /** Account deletion: the user and their profile are gone (their tokens no longer sign anyone in); refused while a booking of theirs is open. */
    private fun deleteUser(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val user = requireUser(request)
        if (booking.bookings.values.any { it.userId == user.id && it.attributes["status"] in setOf("CREATED", "READY", "ACTIVATED", "PAUSED") }) {
            throw BackendStandIn.ApiError(409, "190", "The user has a booking in progress")
        }
        users.remove(user.id)
        profiles.remove(user.id)
        BackendStandIn.Reply(204)
    }
}
