// Backend stand-in: the routes of the booking flow (bookings created, current booking, commands, estimates, catalogue, availability), in memory.
package standin.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class BookingRoutes(private val backend: BackendStandIn) {

    /** A vehicle of the stand-in's fleet, parked at a station. */
    class Vehicle(val id: String, val vin: String, val type: String, val licensePlate: String, val stationId: String)

    /** The bookings, by id; the trip part's routes work on them too. */
    val bookings = mutableMapOf<String, StoredBooking>()

    /** The fleet that bookings take their vehicle from. */
    val vehicles = listOf(
        Vehicle("vehicle-car-1", "VSSZZZKJZNR000001", "cars", "1234 ABC", "station-car-1"),
        Vehicle("vehicle-car-2", "VSSZZZKJZNR000002", "cars", "5678 DEF", "station-car-1"),
        Vehicle("vehicle-moto-1", "VSSZZZMOTOR000001", "motorcycles", "9012 GHI", "station-moto-1"),
        Vehicle("vehicle-kick-1", "VSSZZZKICK0000001", "kickscooters", "K-0001", "station-kick-1"),
    )

    /** Users whom the operator has blocked, and users with no means of payment, by user id. */
    val blockedUsers = mutableSetOf<String>()
    val usersWithoutPayment = mutableSetOf<String>()

    /** The vehicle kinds each user's licence allows, by user id; a user not listed holds every kind. */
    val licenceTypes = mutableMapOf<String, Set<String>>()

    private val openStatuses = setOf("CREATED", "READY", "ACTIVATED", "PAUSED")

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        val parts = request.path.removePrefix("/api/").split('/')
        return when {
            request.method == "POST" && request.path == "/api/bookings" -> create(request)
            request.method == "GET" && request.path == "/api/bookings/current" -> current(request)
            request.method == "GET" && request.path == "/api/vehicles" && request.query.containsKey("filter[vin]") ->
                vehiclesByVin(request.query.getValue("filter[vin]"))
            parts.size == 3 && parts[0] == "bookings" && parts[2] == "commands" && request.method == "POST" -> command(request, parts[1])
            // A priced (finished) trip is shown by the trip routes, with its cost.
            parts.size == 2 && parts[0] == "bookings" && request.method == "GET" && parts[1] != "availability" &&
                bookings[parts[1]]?.attributes?.containsKey("cost") != true ->
                BackendStandIn.Reply(200, bookingDocument(owned(request, parts[1])))
            else -> null
        }
    }

    private fun create(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val user = requireUser(request)
        val data = request.data("bookings")
        @Suppress("UNCHECKED_CAST")
        val attributes = data["attributes"] as? Map<String, Any?> ?: emptyMap()
        val relationships = data["relationships"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val vehicleId = relationshipId(relationships["vehicle"])
        val stationId = relationshipId(relationships["station"])
        val mode = (attributes["mode"] as? String)?.takeIf { it != "unknown" }
            ?: vehicles.firstOrNull { it.id == vehicleId }?.type?.removeSuffix("s")
        val kind = mode?.let { if (it.endsWith("s")) it else "${it}s" }

        if (user.id in blockedUsers) throw BackendStandIn.ApiError(400, "217", "The user is blocked")
        val documents = verifiedDocuments(user.id)
        if ("ID_CARD" !in documents) throw BackendStandIn.ApiError(400, "202", "The user's documents are not verified")
        val needsLicence = kind == "cars" || kind == "motorcycles"
        if (needsLicence && ("DRIVING_LICENSE" !in documents || kind !in (licenceTypes[user.id] ?: setOf(kind))))
            throw BackendStandIn.ApiError(400, "257", "The user's licence does not allow this vehicle")
        if (user.id in usersWithoutPayment) throw BackendStandIn.ApiError(400, "196", "The user has no payment card")

        val now = System.currentTimeMillis()
        val start = (attributes["reservationStart"] as? Number)?.toLong()
        val end = (attributes["reservationEnd"] as? Number)?.toLong()
        if ((start != null && start < now - 60_000) || (start != null && end != null && end <= start))
            throw BackendStandIn.ApiError(400, "232", "The booking dates are out of range")
        if (bookings.values.any { it.userId == user.id && it.attributes["status"] in openStatuses })
            throw BackendStandIn.ApiError(400, "201", "The user already has a booking")

        val taken = bookings.values.filter { it.attributes["status"] in openStatuses }.map { it.attributes["vehicleId"] }.toSet()
        val vehicle = if (vehicleId != null) {
            vehicles.firstOrNull { it.id == vehicleId && it.id !in taken }
                ?: throw BackendStandIn.ApiError(400, "204", "The vehicle is not available")
        } else {
            vehicles.firstOrNull { it.stationId == stationId && it.id !in taken && (kind == null || it.type == kind) }
        }
        val id = newId()
        val booking = StoredBooking(
            id,
            user.id,
            mutableMapOf(
                "userId" to user.id,
                "vehicleId" to vehicle?.id,
                "referenceId" to "B-${id.take(8).uppercase()}",
                "status" to "READY",
                "createdOn" to date(now),
                "readyOn" to date(now),
                "expirationDate" to date(now + 15 * 60_000),
                "reservationStart" to start?.let(::date),
                "reservationEnd" to end?.let(::date),
                "destination" to attributes["destination"],
                "reason" to attributes["reason"],
                "totalPassengers" to attributes["passengers"],
                "adaptedSpaces" to attributes["adaptedSpaces"],
                "physicalKeysRequested" to attributes["physicalKeysRequested"],
                "durationSeconds" to 0,
                "durationPauseSeconds" to 0,
            ),
        )
        (stationId ?: vehicle?.stationId)?.let { booking.relationships["station"] = linkage(stationType(it), it) }
        vehicle?.let { booking.relationships["vehicle"] = linkage(it.type, it.id) }
        relationshipId(relationships["vehicleGroup"])?.let { booking.relationships["vehicleGroup"] = linkage("booking-catalog-item", it) }
        bookings[id] = booking
        BackendStandIn.Reply(201, document(resourceOf(booking)))
    }

    private fun current(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val user = requireUser(request)
        val booking = bookings.values.lastOrNull { it.userId == user.id && it.attributes["status"] in openStatuses }
            ?: throw BackendStandIn.ApiError(404, "001", "The user has no current booking")
        BackendStandIn.Reply(200, bookingDocument(booking))
    }

    private fun command(request: BackendStandIn.Request, id: String): BackendStandIn.Reply? = with(backend) {
        val booking = owned(request, id)
        val type = request.data()["type"] as? String
        val status = booking.attributes["status"]
        val now = date(System.currentTimeMillis())
        when {
            type == "activate-booking-commands" -> {
                if (status == "ACTIVATED") throw BackendStandIn.ApiError(400, "203", "The booking is already active")
                if (status != "READY" && status != "CREATED") throw BackendStandIn.ApiError(400, "212", "The booking can't be started")
                booking.attributes["status"] = "ACTIVATED"
                booking.attributes["activatedOn"] = now
            }
            type != null && type.startsWith("cancel") -> {
                if (status != "READY" && status != "CREATED") throw BackendStandIn.ApiError(400, "212", "The booking can't be cancelled")
                booking.attributes["status"] = "CANCELED"
                booking.attributes["cancelledOn"] = now
            }
            // Pause, resume and finish are the trip routes' commands.
            else -> return null
        }
        BackendStandIn.Reply(200, document(resourceOf(booking)))
    }

    private fun vehiclesByVin(vin: String): BackendStandIn.Reply = with(backend) {
        val found = vehicles.filter { it.vin.equals(vin, ignoreCase = true) }.map { vehicle ->
            resource(
                vehicle.type,
                vehicle.id,
                mapOf("vin" to vehicle.vin, "licensePlate" to vehicle.licensePlate),
                mapOf("station" to linkage(stationType(vehicle.stationId), vehicle.stationId)),
            )
        }
        BackendStandIn.Reply(200, document(found))
    }

    /** The booking with [id], which must belong to the signed-in user. */
    private fun owned(request: BackendStandIn.Request, id: String): StoredBooking {
        val user = backend.requireUser(request)
        return bookings[id]?.takeIf { it.userId == user.id }
            ?: throw BackendStandIn.ApiError(404, "001", "No such booking")
    }

    private fun bookingDocument(booking: StoredBooking): Map<String, Any?> = with(backend) {
        val vehicle = vehicles.firstOrNull { it.id == booking.attributes["vehicleId"] }
        val included = listOfNotNull(vehicle?.let { resource(it.type, it.id, mapOf("vin" to it.vin, "licensePlate" to it.licensePlate)) })
        document(resourceOf(booking), included)
    }

    private fun resourceOf(booking: StoredBooking) =
        backend.resource("bookings", booking.id, booking.attributes, booking.relationships)

    private fun relationshipId(relationship: Any?): String? =
        ((relationship as? Map<*, *>)?.get("data") as? Map<*, *>)?.get("id") as? String

    private fun linkage(type: String, id: String) = mapOf("data" to mapOf("type" to type, "id" to id))

    private fun stationType(stationId: String) = if (stationId.contains("moto")) "motorcycle-stations" else "car-stations"

    private fun date(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
}

/** A booking that the stand-in keeps: its owner and its JSON:API attributes and relationships. */
internal class StoredBooking(
    val id: String,
    val userId: String,
    val attributes: MutableMap<String, Any?>,
    val relationships: MutableMap<String, Any?> = mutableMapOf(),
)
