// Backend stand-in: the routes of the booking flow (bookings created, current booking, commands, estimates, catalogue, availability), in memory.
package standin.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class BookingRoutes(private val backend: BackendStandIn) {

    /**
     * A vehicle of the stand-in's fleet, in a vehicle group of the catalogue: parked at a station of the map
     * (`MapRoutes.stations`), or free-floating (no station) at [lat], [lon].
     */
    class Vehicle(val id: String, val vin: String, val type: String, val licensePlate: String, val stationId: String?,
                  val engineType: String? = null, val model: String? = null, val groupId: String = "", val gauge: Int = 90,
                  val lat: Double = 0.0, val lon: Double = 0.0)

    /** The bookings, by id; the trip part's routes work on them too. */
    val bookings = mutableMapOf<String, StoredBooking>()

    /** The fleet: the vehicles that the map shows and that bookings take. */
    val vehicles = listOf(
        Vehicle("vehicle-car-1", "VSSZZZKJZNR000001", "cars", "1234 ABC", "station-car-1", "electric", "Compact EV", "vehicle-group-car"),
        Vehicle("vehicle-car-2", "VSSZZZKJZNR000002", "cars", "5678 DEF", "station-car-1", "combustion", "Compact", "vehicle-group-car"),
        Vehicle("vehicle-car-3", "VSSZZZKJZNR000003", "cars", "3456 JKL", null, "electric", "City EV", "vehicle-group-car", 80, 41.3920, 2.1650),
        Vehicle("vehicle-moto-1", "VSSZZZMOTOR000001", "motorcycles", "9012 GHI", "station-moto-1", groupId = "vehicle-group-moto"),
        Vehicle("vehicle-kick-1", "VSSZZZKICK0000001", "kickscooters", "K-0001", "station-kick-1", groupId = "vehicle-group-kick"),
        Vehicle("vehicle-kick-2", "VSSZZZKICK0000002", "kickscooters", "K-0002", null, "electric", "Kick One", "vehicle-group-kick", 55, 41.3840, 2.1610),
        Vehicle("vehicle-bike-1", "VSSZZZBIKE0000001", "bicycles", "B-0001", "station-bike-1", groupId = "vehicle-group-bike"),
        Vehicle("vehicle-bike-2", "VSSZZZBIKE0000002", "bicycles", "B-0002", "station-bike-1", groupId = "vehicle-group-bike"),
    )

    /** The vehicles of open bookings: reserved or on a trip, so no longer free. */
    internal fun taken(): Set<Any?> = bookings.values.filter { it.attributes["status"] in openStatuses }.map { it.attributes["vehicleId"] }.toSet()

    /** A vehicle as the app reads it (plate, model, VIN, provider, gauge, place, and [more]), with its station when it is parked at one. */
    internal fun vehicleResource(vehicle: Vehicle, more: Map<String, Any?> = emptyMap()): Map<String, Any?> = with(backend) {
        val station = map.stations.firstOrNull { it.id == vehicle.stationId }
        resource(
            vehicle.type, vehicle.id,
            mapOf("licensePlate" to vehicle.licensePlate, "model" to vehicle.model, "vehicleIdentificationNumber" to vehicle.vin,
                "provider" to PROVIDER, "energyGauge" to vehicle.gauge,
                "location" to mapOf("latitude" to (station?.lat ?: vehicle.lat), "longitude" to (station?.lon ?: vehicle.lon))) + more,
            station?.let { mapOf("station" to linkage(it.kind, it.id)) },
        )
    }

    /** Users whom the operator has blocked, and users with no means of payment, by user id. */
    val blockedUsers = mutableSetOf<String>()
    val usersWithoutPayment = mutableSetOf<String>()

    /** The vehicle kinds each user's licence allows, by user id; a user not listed holds every kind. */
    val licenceTypes = mutableMapOf<String, Set<String>>()

    private val openStatuses = setOf("CREATED", "READY", "ACTIVATED", "PAUSED")

    private companion object {
        /** The fleet's provider: none of the keyless providers, whose units are not rebuilt here. */
        const val PROVIDER = "unknown"
        /** The app's booking mode (the station type or vehicle type it books) to the fleet's vehicle type. */
        val MODE_TYPES = mapOf("car" to "cars", "motorcycle" to "motorcycles", "bicycle" to "bicycles", "talnotor" to "kickscooters")
    }

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        val parts = request.path.removePrefix("/api/").split('/')
        return when {
            request.method == "POST" && request.path == "/api/bookings" -> create(request)
            request.method == "GET" && request.path == "/api/bookings/current" -> current(request)
            request.method == "GET" && request.path == "/api/booking-catalog" -> catalog(request)
            request.method == "GET" && request.path == "/api/bookings/availability" -> availability(request)
            request.method == "GET" && request.path == "/api/booking-estimates" -> estimate(request)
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
        val groupId = relationshipId(relationships["vehicleGroup"])
        val kind = MODE_TYPES[attributes["mode"]] ?: vehicles.firstOrNull { it.id == vehicleId }?.type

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

        val taken = taken()
        val vehicle = if (vehicleId != null) {
            vehicles.firstOrNull { it.id == vehicleId && it.id !in taken }
                ?: throw BackendStandIn.ApiError(400, "204", "The vehicle is not available")
        } else {
            vehicles.firstOrNull { it.stationId == stationId && it.id !in taken && (kind == null || it.type == kind) && (groupId == null || it.groupId == groupId) }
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
        (groupId ?: vehicle?.groupId)?.let { booking.relationships["vehicleGroup"] = linkage("vehicle-group", it) }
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

    /**
     * The engine type and model pairs of the free vehicles at the request's station, with how many
     * vehicles each pair has; a vehicle with neither gives a pair without filters.
     */
    private fun availability(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        requireUser(request)
        val stationId = request.query["stationId"] ?: throw BackendStandIn.ApiError(400, "100", "The station is missing")
        val start = request.query["reservationStart"]?.toLongOrNull() ?: 0L
        val end = request.query["reservationEnd"]?.toLongOrNull() ?: 0L
        if (end < start) throw BackendStandIn.ApiError(400, "232", "The booking dates are out of range")
        val taken = taken()
        val free = vehicles.filter { it.stationId == stationId && it.id !in taken }
        val checks = free.groupBy { it.engineType to it.model }.map { (pair, atStation) ->
            val filters = listOfNotNull(
                pair.first?.let { mapOf("name" to "ENGINE_TYPE", "value" to it) },
                pair.second?.let { mapOf("name" to "MODEL", "value" to it) },
            )
            resource("availability-check", newId(), mapOf("filters" to filters, "availableVehicles" to atStation.size))
        }
        BackendStandIn.Reply(200, document(checks))
    }

    /** A vehicle group of the catalogue: vehicles of one kind, at a price an hour. */
    class VehicleGroup(val id: String, val name: String, val type: String, val pricePerHour: Double, val depositAmount: Double)

    val vehicleGroups = listOf(
        VehicleGroup("vehicle-group-car", "Compact car", "cars", 9.5, 150.0),
        VehicleGroup("vehicle-group-moto", "Motorcycle", "motorcycles", 6.0, 0.0),
        VehicleGroup("vehicle-group-kick", "Kick scooter", "kickscooters", 3.0, 0.0),
        VehicleGroup("vehicle-group-bike", "E-bike", "bicycles", 2.0, 0.0),
    )

    /**
     * The catalogue of [request]'s station between its trip dates: each vehicle group it offers with a free vehicle there,
     * how many are free and the price (a station whose vehicles are all taken has an empty catalogue).
     */
    private fun catalog(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val (start, end) = tripDates(request.query["startTrip"], request.query["endTrip"])
        val stationId = request.query["stationId"] ?: throw BackendStandIn.ApiError(400, "100", "The station is missing")
        val taken = taken()
        val items = map.stations.firstOrNull { it.id == stationId }?.groups.orEmpty().mapNotNull { offered ->
            val group = vehicleGroups.firstOrNull { it.id == offered.id } ?: return@mapNotNull null
            val available = offered.vehicles.count { it !in taken }.takeIf { it > 0 } ?: return@mapNotNull null
            resource(
                "booking-catalog-item",
                group.id,
                mapOf(
                    "vehicleGroup" to mapOf("photoUrl" to "", "name" to group.name),
                    "available" to available,
                    "estimatedPrice" to mapOf("priceWithVat" to price(group, start, end), "currency" to "EUR"),
                ),
            )
        }
        BackendStandIn.Reply(200, document(items))
    }

    /** The price estimate of a vehicle group between the trip dates, with its tariff. */
    private fun estimate(request: BackendStandIn.Request): BackendStandIn.Reply = with(backend) {
        val (start, end) = tripDates(request.query["filter[startTrip]"], request.query["filter[endTrip]"])
        val group = vehicleGroups.firstOrNull { it.id == request.query["filter[vehicleGroup]"] }
            ?: throw BackendStandIn.ApiError(404, "001", "No such vehicle group")
        val tariff = mapOf(
            "timeRates" to listOf(mapOf("activeAmount" to group.pricePerHour, "pausedAmount" to group.pricePerHour / 2,
                "selectedUnit" to "hours", "from" to mapOf("unit" to "hours", "value" to 0))),
            "distanceRates" to listOf(mapOf("amount" to 0.25, "selectedUnit" to "kilometers",
                "from" to mapOf("unit" to "kilometers", "value" to 100))),
            "includedDistance" to listOf(mapOf("value" to 100.0, "selectedUnit" to "days", "from" to mapOf("unit" to "days", "value" to 1))),
            "deposit" to group.depositAmount.takeIf { it > 0 }?.let {
                mapOf("amount" to it, "releaseFrom" to mapOf("unit" to "days", "value" to 7))
            },
        )
        val attributes = mapOf(
            "currency" to "EUR",
            "estimatedPrice" to price(group, start, end),
            "totalIncludedDistance" to 100.0,
            "startTrip" to date(start.time),
            "endTrip" to date(end.time),
            "tariff" to tariff,
        )
        BackendStandIn.Reply(200, document(resource("booking-estimates", newId(), attributes)))
    }

    /** The trip's dates; an end before its start, or a start in the past, is refused as a booking's are. */
    private fun tripDates(startText: String?, endText: String?): Pair<Date, Date> {
        val start = startText?.let(::parseDate)
        val end = endText?.let(::parseDate)
        if (start == null || end == null) throw BackendStandIn.ApiError(400, "100", "The trip dates are missing")
        if (start.time < System.currentTimeMillis() - 60_000 || end.before(start))
            throw BackendStandIn.ApiError(400, "232", "The booking dates are out of range")
        return start to end
    }

    /** The price of [group] for each started hour between [start] and [end]. */
    private fun price(group: VehicleGroup, start: Date, end: Date): Double =
        group.pricePerHour * ((end.time - start.time + 3_599_999) / 3_600_000)

    /** A query date as the app writes it: RFC 3339, or the date's own text form. */
    private fun parseDate(text: String): Date? =
        listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "EEE MMM dd HH:mm:ss zzz yyyy").firstNotNullOfOrNull { pattern ->
            runCatching { SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text) }.getOrNull()
        }

    private fun vehiclesByVin(vin: String): BackendStandIn.Reply =
        BackendStandIn.Reply(200, backend.document(vehicles.filter { it.vin.equals(vin, ignoreCase = true) }.map { vehicleResource(it) }))

    /** The booking with [id], which must belong to the signed-in user. */
    private fun owned(request: BackendStandIn.Request, id: String): StoredBooking {
        val user = backend.requireUser(request)
        return bookings[id]?.takeIf { it.userId == user.id }
            ?: throw BackendStandIn.ApiError(404, "001", "No such booking")
    }

    /** The booking with its vehicle (and the vehicle's group) and its station included. */
    private fun bookingDocument(booking: StoredBooking): Map<String, Any?> = with(backend) {
        val vehicle = vehicles.firstOrNull { it.id == booking.attributes["vehicleId"] }
        val relationships = booking.relationships.toMutableMap()
        vehicle?.let {
            relationships.getOrPut("vehicle") { linkage(it.type, it.id) }
            relationships.getOrPut("vehicleGroup") { linkage("vehicle-group", it.groupId) }
        }
        val station = map.stations.firstOrNull { it.id == relationshipId(relationships["station"]) }
        // The fleet's bicycles are e-bikes: their telemetry carries the engine assistance level.
        val telemetry = vehicle?.takeIf { it.type == "bicycles" }?.let { mapOf("telemetry" to mapOf("engineAssistanceLevel" to trip.engineAssistanceLevel(it.id))) }
        val included = listOfNotNull(vehicle?.let { vehicleResource(it, telemetry.orEmpty()) }, station?.let { map.stationResource(it) })
        document(resource("bookings", booking.id, booking.attributes, relationships), included)
    }

    private fun resourceOf(booking: StoredBooking) =
        backend.resource("bookings", booking.id, booking.attributes, booking.relationships)

    private fun relationshipId(relationship: Any?): String? =
        ((relationship as? Map<*, *>)?.get("data") as? Map<*, *>)?.get("id") as? String

    private fun linkage(type: String, id: String) = mapOf("data" to mapOf("type" to type, "id" to id))

    private fun stationType(stationId: String) = backend.map.stations.firstOrNull { it.id == stationId }?.kind ?: "car-stations"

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
