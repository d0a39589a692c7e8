/*
 * Base JSON:API station resource. It holds the shared fields Moshi decodes and maps a resource
 * type string to a StationType.
 */
package seat.code.galnotec.api.station.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.Resource

import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

abstract class StationApiModel(
    @field:Json(name = "name") val name: String = "",
    @field:Json(name = "imageURL") val imageUrl: String = "",
    @field:Json(name = "address") val address: String = "",
    @field:Json(name = "moreDetails") val additionalDetails: String? = null,
    @field:Json(name = "location") val location: StationLocationApiModel? = null,
    @field:Json(name = "weldeNia") val weldeNia: moe.banana.jsonapi2.HasMany<VehicleGroupApiModel>? = null,
) : Resource() {

    /**
     * Null when location is missing, and so is longitude.
     */
    val latitude: Double?
        get() = location?.latitude

    val longitude: Double?
        get() = location?.longitude

    data class StationLocationApiModel(
        @field:Json(name = "latitude") val latitude: Double = 0.0,
        @field:Json(name = "longitude") val longitude: Double = 0.0,
    )

    enum class StationType(val jsonType: String) {
        CAR("car-stations"),
        MOTORCYCLE("motorcycle-stations"),
        BICYCLE("bicycle-stations"),
        TALNOTOR("talnotor-stations"),
        UNKNOWN("")
    }

    companion object {

        fun getStationType(jsonApiType: String): StationType {
            // The first match wins. Any unmatched string, such as "stop-stations", yields UNKNOWN.
            return StationType.values().firstOrNull { it.jsonType == jsonApiType } ?: StationType.UNKNOWN
        }
    }
}
