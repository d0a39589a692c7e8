package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

import java.util.Date
import java.util.Locale

import moe.banana.jsonapi2.Resource as p_2

import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.FleetVehicleStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleStatusReasonApiModel
import seat.code.galnotec.api.station.model.StationApiModel

/**
 * This is the base of BicycleApiModel, CarApiModel and TalnoTorApiModel; most fields default to
 * empty or sentinel values instead of null.
 */
public abstract class VehicleApiModel : p_2() {

    @e_2(name = "label")
    public var label: String? = null

    @e_2(name = "model")
    public val model: String = ""

    @e_2(name = "location")
    public val location: VehicleLocationApiModel = VehicleLocationApiModel()

    @e_2(name = "licensePlate")
    public val licensePlate: String = ""

    @e_2(name = "provider")
    public val provider: String = ""

    @e_2(name = "vehicleIdentificationNumber")
    public val vin: String = ""

    @e_2(name = "image")
    public val image: String = ""

    /**
     * -1 is the default when no gauge is given, kept apart from a real 0 reading.
     */
    @e_2(name = "energyGauge")
    public val gauge: Int = -1

    /**
     * As with gauge, -1 stands for no range given rather than zero range.
     */
    @e_2(name = "range")
    public val range: Int = -1

    @e_2(name = "manufacturer")
    public val manufacturer: String = ""

    @e_2(name = "engineType")
    public val engineType: EngineTypeApiModel = EngineTypeApiModel.ELECTRIC

    @e_2(name = "telemetry")
    public val telemetry: TelemetryApiModel = TelemetryApiModel()

    @e_2(name = "propulsionType")
    public val propulsionType: PropulsionTypeApiModel = PropulsionTypeApiModel.UNKNOWN

    @e_2(name = "numberOfSeats")
    public open var numberOfSeats: Int? = null

    @e_2(name = "numberOfHelmets")
    public open var numberOfHelmets: Int? = null

    @e_2(name = "status")
    public val status: FleetVehicleStatusApiModel = FleetVehicleStatusApiModel()

    @e_2(name = "inUse")
    public var inUse: Boolean = false

    @e_2(name = "lastInUseTime")
    public var lastInUseTime: Date? = null

    /**
     * This is separate from telemetry.lastConnectionTime; nothing here keeps the two in step.
     */
    @e_2(name = "lastConnectionTime")
    public var lastConnectionTime: Date? = null

    /**
     * It defaults to 0 and is non-null, while telemetry.odometer defaults to null.
     */
    @e_2(name = "odometer")
    public var odometer: Int = 0

    @e_2(name = "features")
    public val features: VehicleFeatures = VehicleFeatures()

    // Name of the first station among the document's included resources
    public val vehicleStationName: String?
        get() = document.included.filterIsInstance<StationApiModel>().firstOrNull()?.name

    /**
     * These getters read through telemetry, so they inherit its defaults: UNKNOWN lock status,
     * null assistance level, null update time.
     */
    public val lockStatus: LockStatusApiModel?
        get() = telemetry.lockStatus

    public val segment: VehicleSegmentApiModel?
        get() = features.segment

    public val engineAssistanceLevel: QuariRiaLevelsApiModel?
        get() = telemetry.engineAssistanceLevel

    public val locationLastUpdateTime: Date?
        get() = telemetry.location.lastUpdateTime

    public val vehicleStatus: VehicleStatusApiModel
        get() = status.name

    public val vehicleStatusReason: VehicleStatusReasonApiModel
        get() = status.reason

    /**
     * valueOf throws IllegalArgumentException when no constant matches, so "cars" must map to
     * CARS. Locale.ROOT keeps uppercasing the same in every locale.
     */
    public val vehicleType: VehicleTypeApiModel
        get() = VehicleTypeApiModel.valueOf(type.uppercase(Locale.ROOT))

}

/**
 * This reads location, not telemetry.location; the two are separate values.
 */
public val VehicleApiModel.latitude: Double
    get() = location.latitude

public val VehicleApiModel.longitude: Double
    get() = location.longitude
