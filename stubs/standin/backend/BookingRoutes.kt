// Backend stand-in: the routes of the booking flow (bookings created, current booking, commands, estimates, catalogue, availability), in memory.
package standin.backend

internal class BookingRoutes(private val backend: BackendStandIn) {

    /** The bookings, by id; the trip part's routes work on them too. */
    val bookings = mutableMapOf<String, StoredBooking>()

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        else -> null
    }
}

/** A booking that the stand-in keeps: its owner and its JSON:API attributes and relationships. */
internal class StoredBooking(
    val id: String,
    val userId: String,
    val attributes: MutableMap<String, Any?>,
    val relationships: MutableMap<String, Any?> = mutableMapOf(),
)
