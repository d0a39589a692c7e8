// Backend stand-in: a free-floating vehicle's detail (its mobility option with the vehicle included in full), in memory.
package standin.backend

internal class VehicleDetailRoutes(private val backend: BackendStandIn) {

    /** What the detail sheet shows of each free-floating vehicle of the map: model, range (km), propulsion type. */
    val details = mutableMapOf(
        "car-31" to Triple("City EV", 240, "ELECTRIC"),
        "scooter-41" to Triple("Kick One", 25, "ELECTRIC"),
    )

    /** `GET /api/v2/mobility-options/vo-<vehicle>` of a free-floating vehicle of the map; null for any other request. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        val vehicleId = Regex("^/api/v2/mobility-options/vo-([^/]+)$").find(request.path)?.groupValues?.get(1)
        val vehicle = backend.map.vehicles.firstOrNull { it.id == vehicleId }
        if (request.method != "GET" || vehicle == null) return null
        val (model, range, propulsion) = details[vehicle.id] ?: Triple("", -1, "UNKNOWN")
        val option = backend.resource(
            "vehicle-options", "vo-${vehicle.id}",
            mapOf("energyGauge" to vehicle.gauge, "engineType" to "ELECTRIC", "vehicleGroupId" to vehicle.groupId),
            mapOf("vehicle" to mapOf("data" to mapOf("type" to vehicle.type, "id" to vehicle.id))),
        )
        val included = backend.resource(
            vehicle.type, vehicle.id,
            mapOf("licensePlate" to vehicle.id.uppercase(), "model" to model, "energyGauge" to vehicle.gauge, "range" to range,
                "propulsionType" to propulsion, "image" to "", "location" to mapOf("latitude" to vehicle.lat, "longitude" to vehicle.lon)),
        )
        return BackendStandIn.Reply(200, backend.document(option, listOf(included)))
    }
}
