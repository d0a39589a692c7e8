// Backend stand-in: the routes of the map screen and discovery (stations, vehicles, POIs, parking areas, service hours, agenda, routes), in memory.
package standin.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class MapRoutes(private val backend: BackendStandIn) {

    /** A station: its kind (car-stations, bicycle-stations, ...), place, capacity and the vehicle groups it offers. */
    class Station(val id: String, val kind: String, val name: String, val lat: Double, val lon: Double, val capacity: Int,
                  val groups: List<VehicleGroup>)

    /** A vehicle group of the catalogue offered at a station, with the fleet's vehicles of that group parked there. */
    class VehicleGroup(val id: String, val name: String, val vehicleType: String, val vehicles: List<String>)

    /** The vehicle groups [groupIds] of the catalogue (`BookingRoutes.vehicleGroups`) at [stationId], with the fleet's vehicles of each parked there. */
    private fun offer(stationId: String, vararg groupIds: String) = groupIds.map { id ->
        val group = backend.booking.vehicleGroups.first { it.id == id }
        VehicleGroup(id, group.name, group.type, backend.booking.vehicles.filter { it.stationId == stationId && it.groupId == id }.map { it.id })
    }

    /** The stations of the fleet (`BookingRoutes.vehicles`); Market Cars has no car parked. */
    val stations = mutableListOf(
        Station("station-car-1", "car-stations", "Central Station", 41.3870, 2.1700, 6, offer("station-car-1", "vehicle-group-car")),
        Station("station-car-2", "car-stations", "Market Cars", 41.3890, 2.1745, 4, offer("station-car-2", "vehicle-group-car")),
        Station("station-moto-1", "motorcycle-stations", "Port Motorcycles", 41.3775, 2.1760, 4, offer("station-moto-1", "vehicle-group-moto")),
        Station("station-kick-1", "talnotor-stations", "Beach Scooters", 41.3820, 2.1880, 8, offer("station-kick-1", "vehicle-group-kick")),
        Station("station-bike-1", "bicycle-stations", "Harbour Bikes", 41.3800, 2.1800, 10, offer("station-bike-1", "vehicle-group-bike")),
    )

    /** The free-floating vehicles of the fleet (parked at no station). */
    val vehicles get() = backend.booking.vehicles.filter { it.stationId == null }

    /**
     * A service of the project besides its default one (which shows everything): the station kinds and vehicle types it shows,
     * its modality (`sharing`, or `alvaLin` for ride-hailing) and timing type (`realtime` or `scheduled`).
     */
    class Service(val id: String, val name: String, val kinds: Set<String>, val modality: String = "sharing", val timingType: String = "realtime")

    val services = mutableListOf(
        Service("service-bikes", "Bikes and scooters", setOf("bicycle-stations", "talnotor-stations", "kickscooters")),
        Service("service-cars-scheduled", "Scheduled cars", setOf("car-stations"), timingType = "scheduled"),
        Service("service-rides", "Rides", emptySet(), modality = "alvaLin"),
    )

    /** Parking areas: a GeoJSON polygon each, for the vehicle groups parked in it. */
    val areas = mutableListOf(
        Triple("area-1", "Old town", listOf(41.3790 to 2.1600, 41.3950 to 2.1600, 41.3950 to 2.1850, 41.3790 to 2.1850)),
    )

    /** Service hours of each week day (1 = Monday), in seconds of the day; always active when empty. */
    val serviceHours = (1..7).associateWith { listOf(7 * 3600 to 22 * 3600) }.toMutableMap()

    private fun geoJson(corners: List<Pair<Double, Double>>): String =
        "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[" +
            (corners + corners.first()).joinToString(",") { (lat, lon) -> "[$lon,$lat]" } + "]]}}]}"

    /** Distance in metres between two points (haversine). */
    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a))
    }

    private fun leg(lat: Double, lon: Double) = mapOf("from" to mapOf("coord" to mapOf("lat" to lat, "lon" to lon)))

    /** The free vehicles parked at [station]. */
    private fun freeAt(station: Station): List<BookingRoutes.Vehicle> {
        val taken = backend.booking.taken()
        return station.groups.flatMap { it.vehicles }.filter { it !in taken }.mapNotNull { id -> backend.booking.vehicles.firstOrNull { it.id == id } }
    }

    /** The station's option, under the station's own id (the app takes the one for the other): occupancy is the number of free vehicles parked there. */
    private fun stationOption(station: Station): Map<String, Any?> = backend.resource(
        "station-options", station.id,
        mapOf("capacity" to station.capacity, "occupancy" to freeAt(station).size, "name" to station.name,
            "leg" to leg(station.lat, station.lon)),
        mapOf(
            "station" to mapOf("data" to mapOf("type" to station.kind, "id" to station.id)),
            "options" to mapOf("data" to freeAt(station).map { mapOf("type" to "vehicle-options", "id" to "vo-${it.id}") }),
        ),
    )

    private fun vehicleOption(vehicle: BookingRoutes.Vehicle): Map<String, Any?> = backend.resource(
        "vehicle-options", "vo-${vehicle.id}",
        mapOf("energyGauge" to vehicle.gauge, "engineType" to "ELECTRIC", "vehicleGroupId" to vehicle.groupId,
            "leg" to leg(vehicle.lat, vehicle.lon)),
        mapOf("vehicle" to mapOf("data" to mapOf("type" to vehicle.type, "id" to vehicle.id))),
    )

    internal fun stationResource(station: Station) = backend.resource(
        station.kind, station.id,
        mapOf("name" to station.name, "imageURL" to "", "address" to "${station.name}, 1",
            "location" to mapOf("latitude" to station.lat, "longitude" to station.lon)),
    )

    private fun groupResource(id: String, name: String) = backend.resource("vehicle-group", id, mapOf("name" to name))

    /** The other stations, nearest first, with their distance from [station]. */
    private fun nearStations(station: Station) = stations.filter { it !== station }
        .sortedBy { metres(station.lat, station.lon, it.lat, it.lon) }
        .map {
            val location = mapOf("latitude" to it.lat, "longitude" to it.lon)
            backend.resource("station-distance", it.id, mapOf("name" to it.name, "location" to location,
                "distanceTo" to mapOf("unit" to "METERS", "value" to metres(station.lat, station.lon, it.lat, it.lon),
                    "location" to mapOf("latitude" to station.lat, "longitude" to station.lon))))
        }

    private fun currentServiceHours() = backend.resource(
        "service-hours", "current",
        mapOf("alwaysActive" to serviceHours.values.all { it.isEmpty() },
            "baseWeek" to listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
                .mapIndexed { i, day -> day to serviceHours[i + 1].orEmpty().map { (start, end) -> mapOf("start" to start, "end" to end) } }
                .toMap()),
    )

    /** [points] as an encoded polyline (each coordinate times 1e5, as the difference to the one before, 5 bits a character). */
    private fun polyline(points: List<Pair<Double, Double>>): String = buildString {
        var last = 0L to 0L
        points.map { Math.round(it.first * 1e5) to Math.round(it.second * 1e5) }.forEach { point ->
            listOf(point.first - last.first, point.second - last.second).forEach { delta ->
                var value = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (value >= 0x20) { append(((0x20 or (value and 0x1f).toInt()) + 63).toChar()); value = value shr 5 }
                append((value + 63).toInt().toChar())
            }
            last = point
        }
    }

    /** The route from origin to destination ("lat,lon" each) at [metresPerMinute]; none further than 50 km. */
    private fun route(request: BackendStandIn.Request, metresPerMinute: Double): BackendStandIn.Reply {
        val (from, to) = listOf("origin", "destination").map { key ->
            request.query[key]?.split(',')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 }
                ?: throw BackendStandIn.ApiError(400, "400", "Bad $key")
        }
        val distance = metres(from[0], from[1], to[0], to[1])
        if (distance > 50_000) notFound()
        return BackendStandIn.Reply(200, backend.document(backend.resource("routes", newRouteId(),
            mapOf("durationInMinutes" to Math.ceil(distance / metresPerMinute).toLong(),
                "polyline" to polyline(listOf(from[0] to from[1], to[0] to to[1]))))))
    }

    /** A query date as the app writes it: RFC 3339, or the date's own text form. */
    private fun parseDate(text: String?): Date? = text?.let {
        listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "EEE MMM dd HH:mm:ss zzz yyyy").firstNotNullOfOrNull { pattern ->
            runCatching { SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it) }.getOrNull()
        }
    }

    private fun format(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /**
     * The agenda of [stationId] between filter[from] and filter[to]: its vehicles are the resources, and each open
     * booking at the station in that range is a slot, with the number of open bookings that overlap it.
     */
    private fun agenda(request: BackendStandIn.Request, stationId: String): BackendStandIn.Reply {
        val from = parseDate(request.query["filter[from]"]) ?: throw BackendStandIn.ApiError(400, "400", "Bad filter[from]")
        val to = parseDate(request.query["filter[to]"]) ?: throw BackendStandIn.ApiError(400, "400", "Bad filter[to]")
        val capacity = stations.firstOrNull { it.id == stationId }?.let { it.groups.sumOf { group -> group.vehicles.size } } ?: notFound()
        val reservations = backend.booking.bookings.values
            .filter { it.attributes["status"] in setOf("CREATED", "READY", "ACTIVATED", "PAUSED") }
            .filter { (((it.relationships["station"] as? Map<*, *>)?.get("data") as? Map<*, *>)?.get("id")) == stationId }
            .mapNotNull { booking ->
                val start = parseDate(booking.attributes["reservationStart"] as? String) ?: return@mapNotNull null
                val end = parseDate(booking.attributes["reservationEnd"] as? String) ?: return@mapNotNull null
                (start to end).takeIf { start.before(to) && end.after(from) }
            }
        val slots = reservations.map { (start, end) ->
            mapOf("from" to format(start), "to" to format(end),
                "reservedResources" to reservations.count { (s, e) -> s.before(end) && e.after(start) })
        }
        return BackendStandIn.Reply(200, backend.document(backend.resource("station-agenda", stationId,
            mapOf("maxResources" to capacity, "slots" to slots))))
    }

    private var routes = 0

    private fun newRouteId() = "route-${++routes}"

    private fun notFound(): Nothing = throw BackendStandIn.ApiError(404, "404", "Not found")

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        val path = request.path
        val optionId = Regex("^/api/v2/mobility-options/([^/]+)$").find(path)?.groupValues?.get(1)
        val nearId = Regex("^/api/stations/([^/]+)/near$").find(path)?.groupValues?.get(1)
        val agendaId = Regex("^/api/stations/([^/]+)/agenda$").find(path)?.groupValues?.get(1)
        return when {
            request.method != "GET" -> null
            path == "/api/v2/mobility-options" -> {
                val kinds = services.firstOrNull { it.id == request.headers["service-id"] }?.kinds
                val taken = backend.booking.taken()
                BackendStandIn.Reply(200, backend.document(stations.filter { kinds == null || it.kind in kinds }.map(::stationOption) +
                    vehicles.filter { (kinds == null || it.type in kinds) && it.id !in taken }.map(::vehicleOption)))
            }
            optionId != null -> {
                val station = stations.firstOrNull { it.id == optionId }
                val vehicle = vehicles.firstOrNull { "vo-${it.id}" == optionId }
                when {
                    station != null -> BackendStandIn.Reply(200, backend.document(stationOption(station),
                        listOf(stationResource(station)) + freeAt(station).map { backend.booking.vehicleResource(it) }))
                    vehicle != null -> BackendStandIn.Reply(200, backend.document(vehicleOption(vehicle), listOf(backend.booking.vehicleResource(vehicle))))
                    else -> notFound()
                }
            }
            nearId != null -> BackendStandIn.Reply(200, backend.document(nearStations(stations.firstOrNull { it.id == nearId } ?: notFound())))
            agendaId != null -> agenda(request, agendaId)
            path == "/api/v2/stations" -> BackendStandIn.Reply(200, backend.document(stations.map(::stationResource)))
            path == "/api/vehicle-groups" -> BackendStandIn.Reply(200, backend.document(backend.booking.vehicleGroups.map { groupResource(it.id, it.name) }))
            path == "/api/areas" -> BackendStandIn.Reply(200, backend.document(areas.map { (id, name, corners) ->
                backend.resource("parking-areas", id, mapOf("name" to name, "status" to "active", "type" to "main-area",
                    "maxCapacity" to 20, "occupancy" to vehicles.count { v -> corners.any() && v.lat in corners.minOf { it.first }..corners.maxOf { it.first } && v.lon in corners.minOf { it.second }..corners.maxOf { it.second } },
                    "geojson" to geoJson(corners)))
            }))
            path == "/api/routes/foot" -> route(request, 80.0)
            path == "/api/routes/car" -> route(request, 500.0)
            path == "/api/service-hours/current" -> BackendStandIn.Reply(200, backend.document(currentServiceHours()))
            else -> null
        }
    }
}
