// Backend stand-in: the routes of reservation and trip (booking and vehicle commands, damages, parking images, booking history, virtual keys), in memory.
package standin.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class TripRoutes(private val backend: BackendStandIn) {

    companion object {
        /** The service area where a trip may end: a box around the stand-in's city centre. */
        const val AREA_MIN_LAT = 41.30
        const val AREA_MAX_LAT = 41.47
        const val AREA_MIN_LON = 2.05
        const val AREA_MAX_LON = 2.25
        const val PRICE_PER_ACTIVE_MINUTE = 0.25
        const val PRICE_PER_PAUSED_MINUTE = 0.10
        const val CURRENCY = "EUR"
        private val BOOKING = Regex("^/api/bookings/([^/]+)$")
        private val COMMANDS = Regex("^/api/bookings/([^/]+)/commands$")
        private val VEHICLE_COMMANDS = Regex("^/api/vehicles/([^/]+)/commands$")
        private val VEHICLE_GROUP = Regex("^/api/vehicle-groups/([^/]+)$")
        private val STATION_GROUPS = Regex("^/api/stations/([^/]+)/relationships/vehicle-groups$")
        /** A booking that is reserved and not started yet can still be changed. */
        private val EDITABLE = setOf("CREATED", "READY")
        private val OPEN = setOf("CREATED", "READY", "ACTIVATED", "PAUSED")
        /** The fields of a reserved booking that the edit form may change (fieldsConfiguration). */
        private val EDITABLE_FIELDS = listOf("reservationStart", "reservationEnd", "stationId", "vehicleGroupId", "physicalKeysRequested")
        private const val ENGINE_ASSISTANCE = "change-engine-assistance-level-commands"
        private val MOTORCYCLE_COMMANDS = setOf("open-seat-motorcycle-commands", "open-storage-compartment-commands", "turn-on-motorcycle-commands", "turn-off-motorcycle-commands")
    }

    private val bookings get() = backend.booking.bookings

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        COMMANDS.matchEntire(request.path)?.takeIf { request.method == "POST" }?.let { return command(request, it.groupValues[1]) }
        VEHICLE_COMMANDS.matchEntire(request.path)?.takeIf { request.method == "POST" }?.let { return vehicleCommand(request, it.groupValues[1]) }
        BOOKING.matchEntire(request.path)?.takeIf { request.method == "GET" && it.groupValues[1] != "current" }?.let {
            return getBooking(request, it.groupValues[1])
        }
        BOOKING.matchEntire(request.path)?.takeIf { request.method == "PATCH" }?.let { return update(request, it.groupValues[1]) }
        VEHICLE_GROUP.matchEntire(request.path)?.takeIf { request.method == "GET" }?.let { match ->
            val group = backend.map.stations.flatMap { it.groups }.firstOrNull { it.id == match.groupValues[1] } ?: return null
            return BackendStandIn.Reply(200, backend.document(backend.resource("vehicle-group", group.id, mapOf("name" to group.name, "photoUrl" to ""))))
        }
        STATION_GROUPS.matchEntire(request.path)?.takeIf { request.method == "GET" }?.let { match ->
            val station = backend.map.stations.firstOrNull { it.id == match.groupValues[1] } ?: throw BackendStandIn.ApiError(404, "404", "Not found")
            return BackendStandIn.Reply(200, backend.document(station.groups.map { backend.resource("vehicle-group", it.id, mapOf("name" to it.name)) }))
        }
        return when ("${request.method} ${request.path}") {
            "GET /api/bookings" -> listBookings(request)
            else -> null
        }
    }

    /**
     * Tried before the other parts' routes: a reserved booking asked with its fields configuration (booking detail, edit
     * form), and the stations of one kind (`filter[type]`), which the edit form offers.
     */
    fun editRoute(request: BackendStandIn.Request): BackendStandIn.Reply? {
        if (request.method != "GET") return null
        if (request.path == "/api/v2/stations" && request.query["filter[type]"] != null) {
            return BackendStandIn.Reply(200, backend.document(backend.map.stations.filter { it.kind == request.query["filter[type]"] }
                .map { backend.resource(it.kind, it.id, mapOf("name" to it.name, "address" to "${it.name}, 1",
                    "location" to mapOf("latitude" to it.lat, "longitude" to it.lon))) }))
        }
        val id = BOOKING.matchEntire(request.path)?.groupValues?.get(1) ?: return null
        if ("fieldsConfiguration" !in includes(request) || bookings[id]?.attributes?.get("status") !in EDITABLE) return null
        return getBooking(request, id)
    }

    /** A booking of the user holding [accessToken], reserved at [stationId] in [vehicleGroupId] from [start] to [end]. */
    internal fun seedReservedBooking(accessToken: String, stationId: String, vehicleGroupId: String, start: Date, end: Date): StoredBooking {
        val request = BackendStandIn.Request("GET", "/", emptyMap(), mapOf("authorization" to "Bearer $accessToken"), emptyMap())
        val station = backend.map.stations.first { it.id == stationId }
        val booking = StoredBooking(
            backend.newId(), backend.requireUser(request).id,
            mutableMapOf("status" to "READY", "referenceId" to "B-${bookings.size + 1}", "createdOn" to format(Date()),
                "reservationStart" to format(start), "reservationEnd" to format(end), "physicalKeysRequested" to false,
                "durationSeconds" to 0, "durationPauseSeconds" to 0),
            mutableMapOf("station" to linkage(station.kind, stationId), "vehicleGroup" to linkage("vehicle-group", vehicleGroupId)),
        )
        bookings[booking.id] = booking
        return booking
    }

    /**
     * Changes a reserved booking of the user: its dates, physical keys, station and vehicle group. Refused: another user's
     * or unknown booking (404, code 232), a booking no longer reserved (403, 265), a group the station does not offer
     * (400, 233), an end before the start (400), and a window in which the group's vehicles at the station are all booked
     * by other open bookings (409, 253).
     */
    private fun update(request: BackendStandIn.Request, id: String): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        val booking = bookings[id]?.takeIf { it.userId == user.id } ?: throw BackendStandIn.ApiError(404, "232", "Booking does not exist")
        if (booking.attributes["status"] !in EDITABLE) throw BackendStandIn.ApiError(403, "265", "The booking can no longer be changed")
        val data = with(backend) { request.data() }
        @Suppress("UNCHECKED_CAST")
        val attributes = data["attributes"] as? Map<String, Any?> ?: emptyMap()
        val relationships = data["relationships"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val start = (attributes["reservationStart"] as? Number)?.toLong() ?: (booking.attributes["reservationStart"] as? String)?.let { parse(it).time }
        val end = (attributes["reservationEnd"] as? Number)?.toLong() ?: (booking.attributes["reservationEnd"] as? String)?.let { parse(it).time }
        if (start != null && end != null && end <= start) throw BackendStandIn.ApiError(400, "400", "The booking ends before it starts")
        val stationId = relationshipId(relationships["station"]) ?: relationshipId(booking.relationships["station"])
        val groupId = relationshipId(relationships["vehicleGroup"]) ?: relationshipId(booking.relationships["vehicleGroup"])
        val station = backend.map.stations.firstOrNull { it.id == stationId }
        val group = station?.groups?.firstOrNull { it.id == groupId }
        if (station == null || group == null) throw BackendStandIn.ApiError(400, "233", "The vehicle group is not offered at the station")
        if (start != null && end != null) {
            val taken = bookings.values.count { other -> other !== booking && other.attributes["status"] in OPEN &&
                relationshipId(other.relationships["station"]) == station.id && relationshipId(other.relationships["vehicleGroup"]) == group.id &&
                (other.attributes["reservationStart"] as? String)?.let { parse(it).time }?.let { it < end } == true &&
                (other.attributes["reservationEnd"] as? String)?.let { parse(it).time }?.let { it > start } == true }
            if (taken >= group.vehicles.size) throw BackendStandIn.ApiError(409, "253", "No vehicle of the group is free then")
        }
        start?.let { booking.attributes["reservationStart"] = format(Date(it)) }
        end?.let { booking.attributes["reservationEnd"] = format(Date(it)) }
        (attributes["physicalKeysRequested"] as? Boolean)?.let { booking.attributes["physicalKeysRequested"] = it }
        booking.relationships["station"] = linkage(station.kind, station.id)
        booking.relationships["vehicleGroup"] = linkage("vehicle-group", group.id)
        return getBooking(request, id)
    }

    private fun linkage(type: String, id: String) = mapOf("data" to mapOf("type" to type, "id" to id))

    private fun relationshipId(relationship: Any?): String? =
        ((relationship as? Map<*, *>)?.get("data") as? Map<*, *>)?.get("id") as? String

    /** An active car trip of the user holding [accessToken], started now on [vehicleId] (the trip part's tests start from it). */
    internal fun seedActiveBooking(accessToken: String, vehicleId: String, activatedOn: Date = Date()): StoredBooking {
        val request = BackendStandIn.Request("GET", "/", emptyMap(), mapOf("authorization" to "Bearer $accessToken"), emptyMap())
        val booking = StoredBooking(
            backend.newId(), backend.requireUser(request).id,
            mutableMapOf("status" to "ACTIVATED", "vehicleId" to vehicleId, "referenceId" to "B-${bookings.size + 1}",
                "createdOn" to format(activatedOn), "activatedOn" to format(activatedOn), "durationSeconds" to 0, "durationPauseSeconds" to 0),
        )
        bookings[booking.id] = booking
        return booking
    }

    private fun ownBooking(request: BackendStandIn.Request, id: String): StoredBooking {
        val user = backend.requireUser(request)
        return bookings[id]?.takeIf { it.userId == user.id } ?: throw BackendStandIn.ApiError(404, "200", "Booking does not exist")
    }

    private fun command(request: BackendStandIn.Request, id: String): BackendStandIn.Reply? {
        val type = with(backend) { request.data() }["type"] as? String
        if (type !in setOf("pause-booking-commands", "resume-booking-commands", "finish-booking-commands", "cancel-booking-commands")) return null
        val booking = ownBooking(request, id)
        val status = booking.attributes["status"]
        val now = Date()
        fun refuse(): Nothing = throw BackendStandIn.ApiError(409, "201", "The booking is $status")
        when (type) {
            "pause-booking-commands" -> {
                if (status != "ACTIVATED") refuse()
                booking.attributes["status"] = "PAUSED"
                booking.attributes["pausedOn"] = now.time
            }
            "resume-booking-commands" -> {
                if (status != "PAUSED") refuse()
                addPause(booking, now)
                booking.attributes["status"] = "ACTIVATED"
            }
            "cancel-booking-commands" -> {
                if (status in setOf("ACTIVATED", "PAUSED", "FINISHED", "CANCELED", "EXPIRED")) refuse()
                booking.attributes["status"] = "CANCELED"
                booking.attributes["cancelledOn"] = format(now)
            }
            "finish-booking-commands" -> {
                if (status != "ACTIVATED" && status != "PAUSED") refuse()
                @Suppress("UNCHECKED_CAST")
                val location = with(backend) { request.attributes() }["location"] as? Map<String, Any?>
                val lat = (location?.get("latitude") as? Number)?.toDouble()
                val lon = (location?.get("longitude") as? Number)?.toDouble()
                if (lat != null && lon != null && (lat !in AREA_MIN_LAT..AREA_MAX_LAT || lon !in AREA_MIN_LON..AREA_MAX_LON)) {
                    throw BackendStandIn.ApiError(422, "256", "The vehicle is outside the service area")
                }
                if (status == "PAUSED") addPause(booking, now)
                finish(booking, now)
                (with(backend) { request.attributes() }["voucherCode"] as? String)?.let { backend.tripEnd.applyVoucher(booking, it) }
            }
        }
        return BackendStandIn.Reply(200)
    }

    /**
     * A motorcycle command (seat, storage, engine) or an e-bike's engine assistance level, sent for the vehicle of the
     * user's started or paused trip; the vehicle keeps the last one in [vehicleCommands] (the assistance with its level).
     */
    private fun vehicleCommand(request: BackendStandIn.Request, vehicleId: String): BackendStandIn.Reply? {
        val type = with(backend) { request.data() }["type"] as? String
        if (type !in MOTORCYCLE_COMMANDS && type != ENGINE_ASSISTANCE) return null
        val user = backend.requireUser(request)
        bookings.values.firstOrNull { it.userId == user.id && it.attributes["vehicleId"] == vehicleId && it.attributes["status"] in setOf("ACTIVATED", "PAUSED") }
            ?: throw BackendStandIn.ApiError(409, "201", "The vehicle is not on a started trip of the user")
        vehicleCommands[vehicleId] = if (type == ENGINE_ASSISTANCE) "$type:${with(backend) { request.attributes() }["level"] ?: "none"}" else type!!
        return BackendStandIn.Reply(200)
    }

    /** The last command each vehicle carried out, by vehicle id. */
    val vehicleCommands = mutableMapOf<String, String>()

    /** An e-bike's engine assistance level: the last one a command set, none before. */
    fun engineAssistanceLevel(vehicleId: String): String =
        vehicleCommands[vehicleId]?.takeIf { it.startsWith("$ENGINE_ASSISTANCE:") }?.substringAfter(':') ?: "none"

    private fun addPause(booking: StoredBooking, now: Date) {
        val pausedOn = booking.attributes.remove("pausedOn") as? Long ?: return
        booking.attributes["durationPauseSeconds"] = seconds(booking, "durationPauseSeconds") + (now.time - pausedOn) / 1000
    }

    /** Ends the trip and prices it: active and paused minutes (started minutes count) at the stand-in's rates. */
    private fun finish(booking: StoredBooking, now: Date) {
        val activatedOn = parse(booking.attributes["activatedOn"] as String)
        val total = (now.time - activatedOn.time) / 1000
        val paused = seconds(booking, "durationPauseSeconds")
        val active = total - paused
        val amount = Math.round((minutes(active) * PRICE_PER_ACTIVE_MINUTE + minutes(paused) * PRICE_PER_PAUSED_MINUTE) * 100) / 100.0
        booking.attributes["status"] = "FINISHED"
        booking.attributes["finishedOn"] = format(now)
        booking.attributes["durationSeconds"] = total
        booking.attributes["totalCost"] = amount
        booking.attributes["currency"] = CURRENCY
        booking.attributes["cost"] = mapOf(
            "durationActiveSeconds" to active, "durationPauseSeconds" to paused, "perActiveTime" to PRICE_PER_ACTIVE_MINUTE,
            "perPausedTime" to PRICE_PER_PAUSED_MINUTE, "currency" to CURRENCY, "totalAmount" to amount, "chargedCashAmount" to amount,
        )
    }

    private fun getBooking(request: BackendStandIn.Request, id: String): BackendStandIn.Reply {
        val booking = ownBooking(request, id)
        val (data, included) = bookingResource(booking, includes(request))
        return BackendStandIn.Reply(200, backend.document(data, included))
    }

    private fun listBookings(request: BackendStandIn.Request): BackendStandIn.Reply {
        val user = backend.requireUser(request)
        // The history asks for FINISHED (ended bookings) or UPCOMING (not ended yet).
        val ended = setOf("FINISHED", "CANCELED", "EXPIRED")
        val statuses = request.query["filter[status]"]?.split(',')?.map { it.trim().uppercase() }?.filter { it.isNotEmpty() && it != "ALL" }
        val size = request.query["page[size]"]?.toIntOrNull() ?: 20
        val number = request.query["page[number]"]?.toIntOrNull() ?: 1
        val sorted = bookings.values.filter { it.userId == user.id && (statuses.isNullOrEmpty() || statuses.any { status -> when (status) {
            "FINISHED" -> it.attributes["status"] in ended
            "UPCOMING" -> it.attributes["status"] !in ended
            else -> it.attributes["status"] == status
        } }) }
            .sortedBy { it.attributes["createdOn"] as? String }
            .let { if (request.query["sort"].orEmpty().startsWith("-")) it.reversed() else it }
        val page = sorted.drop((number - 1).coerceAtLeast(0) * size).take(size).map { bookingResource(it, includes(request)) }
        return BackendStandIn.Reply(200, backend.document(page.map { it.first }, page.flatMap { it.second }.distinctBy { it["type"] to it["id"] }))
    }

    private fun includes(request: BackendStandIn.Request): Set<String> =
        (request.query["include"] ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    /** The booking as a JSON:API resource, with its cost (when priced) and vehicle included when asked. */
    private fun bookingResource(booking: StoredBooking, include: Set<String>): Pair<Map<String, Any?>, List<Map<String, Any?>>> {
        val cost = booking.attributes["cost"] as? Map<*, *>
        val relationships = booking.relationships.toMutableMap()
        val included = mutableListOf<Map<String, Any?>>()
        if (cost != null) {
            val costId = "cost-${booking.id}"
            relationships["cost"] = mapOf("data" to mapOf("type" to "costs", "id" to costId))
            if ("cost" in include) included += backend.resource("costs", costId, cost.mapKeys { it.key as String })
        }
        // The trip's vehicle, linked and included when asked, as the backend gives it (a seeded trip is a car).
        (booking.attributes["vehicleId"] as? String)?.takeIf { "vehicle" in include }?.let { vehicleId ->
            val vehicle = backend.booking.vehicles.firstOrNull { it.id == vehicleId }
            relationships["vehicle"] = mapOf("data" to mapOf("type" to (vehicle?.type ?: "cars"), "id" to vehicleId))
            included += backend.resource(vehicle?.type ?: "cars", vehicleId, mapOf("licensePlate" to (vehicle?.licensePlate ?: "")))
        }
        // A reserved booking's editable fields, and its station, included when asked.
        if ("fieldsConfiguration" in include && booking.attributes["status"] in EDITABLE) {
            relationships["fieldsConfiguration"] = linkage("fields-configuration", "fields-${booking.id}")
            included += backend.resource("fields-configuration", "fields-${booking.id}",
                mapOf("fields" to EDITABLE_FIELDS.map { mapOf("name" to it, "editable" to true, "required" to true) }))
        }
        relationshipId(booking.relationships["station"])?.takeIf { "station" in include }?.let { stationId ->
            val station = backend.map.stations.firstOrNull { it.id == stationId }
            val type = ((booking.relationships["station"] as Map<*, *>)["data"] as Map<*, *>)["type"] as String
            included += backend.resource(type, stationId, mapOf("name" to (station?.name ?: stationId)))
        }
        // The trip's rating (TripEndRoutes.ratings), linked and included when asked.
        backend.tripEnd.ratings[booking.id]?.takeIf { "rating" in include }?.let { (rate, reason) ->
            relationships["rating"] = linkage("booking-rating", "rating-${booking.id}")
            included += backend.resource("booking-rating", "rating-${booking.id}", mapOf("bookingId" to booking.id, "rate" to rate, "reason" to reason))
        }
        val attributes = booking.attributes.filterKeys { it != "cost" && it != "pausedOn" } + ("userId" to booking.userId)
        return backend.resource("bookings", booking.id, attributes, relationships.takeIf { it.isNotEmpty() }) to included
    }

    private fun seconds(booking: StoredBooking, name: String) = (booking.attributes[name] as? Number)?.toLong() ?: 0L

    private fun minutes(seconds: Long) = (seconds + 59) / 60

    private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun format(date: Date): String = dateFormat().format(date)

    private fun parse(text: String): Date = dateFormat().parse(text)!!
}
