// Backend stand-in: a free-floating vehicle's detail (its mobility option with the vehicle included in full), in memory.
package standin.backend

internal class VehicleDetailRoutes(private val backend: BackendStandIn) {

    /** What the detail sheet shows of each free-floating vehicle of the map besides the fleet's plate and model: range (km), propulsion type. */
    val details = mutableMapOf(
        "vehicle-car-3" to (240 to "ELECTRIC"),
        "vehicle-kick-2" to (25 to "ELECTRIC"),
    )

    /** `GET /api/v2/mobility-options/vo-<vehicle>` of a free-floating vehicle of the map; null for any other request. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? {
        val vehicleId = Regex("^/api/v2/mobility-options/vo-([^/]+)$").find(request.path)?.groupValues?.get(1)
        val vehicle = backend.map.vehicles.firstOrNull { it.id == vehicleId }
        if (request.method != "GET" || vehicle == null) return null
        val (range, propulsion) = details[vehicle.id] ?: (-1 to "UNKNOWN")
        val option = backend.resource(
            "vehicle-options", "vo-${vehicle.id}",
            mapOf("energyGauge" to vehicle.gauge, "engineType" to "ELECTRIC", "vehicleGroupId" to vehicle.groupId),
            mapOf("vehicle" to mapOf("data" to mapOf("type" to vehicle.type, "id" to vehicle.id))),
        )
        val included = backend.booking.vehicleResource(vehicle, mapOf("range" to range, "propulsionType" to propulsion, "image" to ""))
        return BackendStandIn.Reply(200, backend.document(option, listOf(included)))
    }
}
