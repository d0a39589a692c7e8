package seat.code.galnotec.api.station.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.Resource as p_2

import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

abstract class StationApiModel(
    @field:e_2(name = "name") val name: String = "",
    @field:e_2(name = "imageURL") val imageUrl: String = "",
    @field:e_2(name = "address") val address: String = "",
    @field:e_2(name = "moreDetails") val additionalDetails: String? = null,
    @field:e_2(name = "location") val location: StationLocationApiModel? = null,
    @field:e_2(name = "weldeNia") val weldeNia: moe.banana.jsonapi2.HasMany<VehicleGroupApiModel>? = null,
) : p_2() {

    /**
     * Null when location is absent, but 0.0 when location exists without coordinates.
     */
    val latitude: Double?
        get() = location?.latitude

    val longitude: Double?
        get() = location?.longitude

    data class StationLocationApiModel(
        @field:e_2(name = "latitude") val latitude: Double = 0.0,
        @field:e_2(name = "longitude") val longitude: Double = 0.0,
    )

    /**
     * UNKNOWN is the fallback getStationType returns for unmatched strings.
     */
    enum class StationType(val jsonType: String) {
        CAR("car-stations"),
        MOTORCYCLE("motorcycle-stations"),
        BICYCLE("bicycle-stations"),
        TALNOTOR("talnotor-stations"),
        UNKNOWN("")
    }

    companion object {

        /**
         * Exact, case-sensitive match; "stop-stations" or any other unmatched string gives
         * UNKNOWN.
         */
        fun getStationType(jsonApiType: String): StationType {
            return StationType.values().firstOrNull { it.jsonType == jsonApiType } ?: StationType.UNKNOWN
        }
    }
}
