// Backend stand-in: the routes of sign-in, sign-up, SSO, documents, KYC and the main menu, in memory.
package standin.backend

internal class AccountRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        "POST /api/profiles" -> createProfile(request)
        "PATCH /api/profiles/me" -> updateProfile(request)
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

    /**
     * Edit profile and its invoicing address: the attributes sent replace the stored ones (an address as a whole, so a
     * flat left out is cleared); a blank name or surname, a birth date that is no yyyy-MM-dd date, or an address
     * without street, postal code or city is refused (400), as a user without a profile is (404).
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateProfile(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val user = requireUser(request)
        val profile = profiles[user.id] ?: throw BackendStandIn.ApiError(404, "120", "Profile does not exist")
        val attributes = request.attributes("profiles")
            .filter { it.key in listOf("name", "surname", "birthDate", "address") && it.value != null }
        if (listOf("name", "surname").any { it in attributes && attributes.string(it).isEmpty() }) {
            throw BackendStandIn.ApiError(400, "1001", "Name and surname must not be blank")
        }
        if ("birthDate" in attributes && !Regex("\\d{4}-\\d{2}-\\d{2}").matches(attributes.string("birthDate"))) {
            throw BackendStandIn.ApiError(400, "1001", "Invalid birth date")
        }
        val address = attributes["address"] as? Map<String, Any?>
        if ("address" in attributes && listOf("street", "postalCode", "city").any { address.orEmpty().string(it).isEmpty() }) {
            throw BackendStandIn.ApiError(400, "1001", "Street, postal code and city are required")
        }
        profiles[user.id] = BackendStandIn.Profile(user.id, profile.attributes + attributes, profile.documents)
        BackendStandIn.Reply(200, document(resource("profiles", user.id, profile.attributes + attributes)))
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
