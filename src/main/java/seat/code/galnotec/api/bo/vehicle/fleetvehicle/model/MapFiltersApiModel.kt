/*
 * Turns filter selections into the query map sent with the filtered fleet request, leaving out
 * every empty filter.
 */
package seat.code.galnotec.api.bo.vehicle.fleetvehicle.model

data class MapFiltersApiModel(
    val vehicleStatus: List<String>,
    val vehicleSearch: String,
    val lastMaintenanceTime: String?,
) {
    fun getQueryMap(): Map<String, String> {
        val queryMap = HashMap<String, String>()

        if (vehicleStatus.isNotEmpty()) {
            queryMap["filter[status]"] = getVehicleStatusFilterString()
        }

        // The same search text goes to both the VIN and licence plate filters; whitespace-only
        // text adds neither.
        if (!vehicleSearch.isBlank()) {
            queryMap["filter[vin_like]"] = vehicleSearch
            queryMap["filter[licensePlate_like]"] = vehicleSearch
        }

        lastMaintenanceTime?.takeIf { !it.isBlank() }?.let {
            queryMap["filter[lastMaintenanceTime_ltOrEq]"] = lastMaintenanceTime!!
        }

        return queryMap
    }

    /**
     * Joins the statuses with commas, e.g. [operational, not-operational] prints as "[operational,
     * not-operational]" and ends as "operational,not-operational"; spaces inside a value are
     * stripped too.
     */
    fun getVehicleStatusFilterString(): String {
        return vehicleStatus.toString()
            .replace("[", "")
            .replace("]", "")
            .replace(" ", "")
    }
}
