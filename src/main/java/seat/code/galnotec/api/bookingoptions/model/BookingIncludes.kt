/*
 * Turns a set of boolean flags into one comma-separated list of names to include. Each true flag
 * adds one fixed name, and getIncludes rebuilds the string from the current flags on every call.
 */
package seat.code.galnotec.api.bookingoptions.model

data class BookingIncludes(
        val hasFieldsConfiguration: Boolean = false,
        val hasTripDetails: Boolean = false,
        val hasVehicle: Boolean = false,
        val hasStation: Boolean = false,
        val hasDestinationStation: Boolean = false,
        val hasCost: Boolean = false,
        val hasItineraryAction: Boolean = false,
        val hasRating: Boolean = false,
        val hasVehicleGroup: Boolean = false) {
    /**
     * Names are added in alphabetical order, not in constructor order, so hasVehicle and hasCost
     * together give "cost,vehicle". With no flag set, the list is empty and the result holds no
     * names.
     */
    fun getIncludes(): String {
        val includeList = mutableListOf<String>()
        if (hasCost) includeList.add("cost")
        if (hasDestinationStation) includeList.add("destinationStation")
        if (hasFieldsConfiguration) includeList.add("fieldsConfiguration")
        if (hasItineraryAction) includeList.add("itineraryAction")
        if (hasRating) includeList.add("rating")
        if (hasStation) includeList.add("station")
        if (hasTripDetails) includeList.add("tripDetails")
        if (hasVehicle) includeList.add("vehicle")
        if (hasVehicleGroup) includeList.add("vehicleGroup")

        return includeList.joinToString(",")
    }
}
