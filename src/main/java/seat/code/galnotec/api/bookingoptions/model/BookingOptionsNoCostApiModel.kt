/*
 * Models a JSON:API resource of type "booking-options-no-cost", giving the start coordinate of its
 * leg, the id of its linked vehicle, and the vehicle's energy gauge and engine type. The gauge and
 * engine type are not fields; they are parsed from the resource's meta block each time a getter is
 * called. That parsing uses a Moshi instance taken from the DI container. When the meta block is
 * missing or cannot be read, the getters fall back to defaults.
 */
package seat.code.galnotec.api.bookingoptions.model

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.kodein.di.instance
import seat.code.emobility.api.di.metaApiComponent

@JsonApi(type = "booking-options-no-cost")
data class BookingOptionsNoCostApiModel(
    @field:Json(name = "leg") val leg: BookingOptionsNoCostLegApiModel = BookingOptionsNoCostLegApiModel(),
    @field:Json(name = "vehicle") val vehicleResource: HasOne<VehicleResource>? = null
) : Resource() {

    data class BookingOptionsNoCostFromApiModel(
        @field:Json(name = "coord") val coord: BookingOptionsCoordinateApiModel = BookingOptionsCoordinateApiModel()
    )

    data class BookingOptionsCoordinateApiModel(
        @field:Json(name = "lat") val lat: Double = 0.toDouble(),
        @field:Json(name = "lon") val lon: Double = 0.toDouble()
    )

    data class BookingOptionsNoCostLegApiModel(
        @field:Json(name = "from") val from: BookingOptionsNoCostFromApiModel = BookingOptionsNoCostFromApiModel()
    )

    private data class BookingOptionsMetaApiModel(
        @field:Json(name = "vehicle") val vehicle: VehicleMetaApiModel = VehicleMetaApiModel()
    )

    class VehicleResource : Resource()

    internal data class VehicleMetaApiModel(
        @field:Json(name = "energyGauge") val gauge: Int = 0,
        @field:Json(name = "engineType") val engineType: BookingOptionsEngineTypeApiModel = engineTypeDefault
    )

    /**
     * Returns 0.0 when the leg, its start or its coordinate was left at its default.
     */
    fun getFromLatitude(): Double = leg.from.coord.lat

    fun getFromLongitude(): Double = leg.from.coord.lon

    /**
     * Falls back to ELECTRIC when the meta block is missing, lacks a vehicle, or does not parse
     * into the expected shape.
     */
    fun getEngineType(): BookingOptionsEngineTypeApiModel = getVehicleFromMeta()?.engineType ?: engineTypeDefault

    /**
     * Returns 0 in the same fallback cases as the engine type.
     */
    fun getGauge(): Int = getVehicleFromMeta()?.gauge ?: 0

    /**
     * Throws IllegalArgumentException with this message when the vehicle relationship, its target
     * or its id is null.
     */
    fun getVehicleId(): String = requireNotNull(vehicleResource?.get()?.id) { "vehicleId should not be null" }

    /* -------------------------------------------------------------------------------------------
     * Meta handling
     * ---------------------------------------------------------------------------------------- */

    private fun getVehicleFromMeta(): BookingOptionsNoCostApiModel.VehicleMetaApiModel? {
        // The instance is looked up under the "for_meta_parsing" tag and is resolved again on
        // every call, since it is a local delegate.
        val moshi: Moshi by metaApiComponent.instance("for_meta_parsing")
        // The meta block is converted with an adapter for the private meta model, and the as? cast
        // turns any other result into null so callers use their defaults.
        return (meta?.get(moshi.adapter(BookingOptionsMetaApiModel::class.java)) as? BookingOptionsMetaApiModel)?.vehicle
    }

    companion object {
        /**
         * This single default is shared by the meta model and the engine type getter, so both fall
         * back to the same value.
         */
        val engineTypeDefault = BookingOptionsEngineTypeApiModel.ELECTRIC
    }
}
