/*
 * Maps a vehicle's JSON:API attributes onto fields and adds derived getters that reach into the
 * nested telemetry, status and features objects, or into resources included in the same document.
 * The top-level location, odometer and lastConnectionTime are separate from their telemetry
 * counterparts, so which one a caller gets depends on the property it reads.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

import java.util.Date
import java.util.Locale

import moe.banana.jsonapi2.Resource

import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.FleetVehicleStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleStatusReasonApiModel
import seat.code.galnotec.api.station.model.StationApiModel

/**
 * This is the base of BicycleApiModel, CarApiModel and TalnoTorApiModel; most fields default to
 * empty or sentinel values instead of null.
 */
public abstract class VehicleApiModel : Resource() {

    @Json(name = "label")
    public var label: String? = null

    @Json(name = "model")
    public val model: String = ""

    @Json(name = "location")
    public val location: VehicleLocationApiModel = VehicleLocationApiModel()

    @Json(name = "licensePlate")
    public val licensePlate: String = ""

    @Json(name = "provider")
    public val provider: String = ""

    @Json(name = "vehicleIdentificationNumber")
    public val vin: String = ""

    @Json(name = "image")
    public val image: String = ""

    /**
     * The -1 default, shared with range below, keeps an unset value apart from a gauge reading of
     * 0.
     */
    @Json(name = "energyGauge")
    public val gauge: Int = -1

    @Json(name = "range")
    public val range: Int = -1

    @Json(name = "manufacturer")
    public val manufacturer: String = ""

    @Json(name = "engineType")
    public val engineType: EngineTypeApiModel = EngineTypeApiModel.ELECTRIC

    @Json(name = "telemetry")
    public val telemetry: TelemetryApiModel = TelemetryApiModel()

    @Json(name = "propulsionType")
    public val propulsionType: PropulsionTypeApiModel = PropulsionTypeApiModel.UNKNOWN

    /**
     * Open so subtypes may override it; both this and numberOfHelmets default to null.
     */
    @Json(name = "numberOfSeats")
    public open var numberOfSeats: Int? = null

    @Json(name = "numberOfHelmets")
    public open var numberOfHelmets: Int? = null

    @Json(name = "status")
    public val status: FleetVehicleStatusApiModel = FleetVehicleStatusApiModel()

    @Json(name = "inUse")
    public var inUse: Boolean = false

    @Json(name = "lastInUseTime")
    public var lastInUseTime: Date? = null

    @Json(name = "lastConnectionTime")
    public var lastConnectionTime: Date? = null

    /**
     * This is the top-level odometer; telemetry holds its own nullable odometer, which this field
     * does not read.
     */
    @Json(name = "odometer")
    public var odometer: Int = 0

    @Json(name = "features")
    public val features: VehicleFeatures = VehicleFeatures()

    // Name of the first station among the document's included resources
    public val vehicleStationName: String?
        get() = document.included.filterIsInstance<StationApiModel>().firstOrNull()?.name

    /**
     * Delegates to telemetry, whose default is UNKNOWN, so this is null only when the telemetry
     * payload sets lockStatus to null.
     */
    public val lockStatus: LockStatusApiModel?
        get() = telemetry.lockStatus

    public val segment: VehicleSegmentApiModel?
        get() = features.segment

    public val engineAssistanceLevel: QuariRiaLevelsApiModel?
        get() = telemetry.engineAssistanceLevel

    /**
     * Reads telemetry.location, not the top-level location behind the latitude and longitude
     * extensions.
     */
    public val locationLastUpdateTime: Date?
        get() = telemetry.location.lastUpdateTime

    public val vehicleStatus: VehicleStatusApiModel
        get() = status.name

    public val vehicleStatusReason: VehicleStatusReasonApiModel
        get() = status.reason

    /**
     * Upper-cases the JSON:API type with Locale.ROOT so the device locale cannot change the
     * letters, then looks the constant up by name: "cars" becomes "CARS". valueOf throws
     * IllegalArgumentException when no constant matches.
     */
    public val vehicleType: VehicleTypeApiModel
        get() = VehicleTypeApiModel.valueOf(type.uppercase(Locale.ROOT))

}

public val VehicleApiModel.latitude: Double
    get() = location.latitude

public val VehicleApiModel.longitude: Double
    get() = location.longitude
