/*
 * Request body for creating a booking under the "bookings" type, covering times, trip details,
 * stations, vehicle choice, passes, filters, keys and intended use. Every property is nullable and
 * defaults to null, so callers set just the fields that a given booking flow needs.
 */
package seat.code.galnotec.api.booking.model

import json.JsonAttribute
import jsonapi.BluetoothOffDialogFragment
import jsonapi.JsonApiResource
import jsonapi.JsonApiType
import jsonapi.ToManyRelationship
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

/**
 * Property names match their wire keys except passesIds, which is sent as "passIds", so renaming
 * that property does not change the request. Stations, vehicle group and vehicle are
 * BluetoothOffDialogFragment wrappers and passes are a ToManyRelationship, while vehicleFilter is
 * a plain list of VehicleFilterApiModel.
 */
@JsonApiType(type = "bookings")
data class CreateBookingApiModel(
    @JsonAttribute(name = "mode")
    val mode: String? = null,
    @JsonAttribute(name = "reservationStart")
    val reservationStart: Long? = null,
    @JsonAttribute(name = "reservationEnd")
    val reservationEnd: Long? = null,
    @JsonAttribute(name = "destination")
    val destination: String? = null,
    @JsonAttribute(name = "reason")
    val reason: String? = null,
    @JsonAttribute(name = "visitedPartner")
    val visitedPartner: String? = null,
    @JsonAttribute(name = "passengers")
    val passengers: Int? = null,
    @JsonAttribute(name = "adaptedSpaces")
    val adaptedSpaces: Int? = null,

    @JsonAttribute(name = "destinationStation")
    val destinationStation: BluetoothOffDialogFragment<JsonApiResource>? = null,
    @JsonAttribute(name = "station")
    val station: BluetoothOffDialogFragment<JsonApiResource>? = null,
    @JsonAttribute(name = "vehicleGroup")
    val vehicleGroup: BluetoothOffDialogFragment<JsonApiResource>? = null,
    @JsonAttribute(name = "vehicle")
    val vehicle: BluetoothOffDialogFragment<JsonApiResource>? = null,

    @JsonAttribute(name = "passIds")
    val passesIds: ToManyRelationship<JsonApiResource>? = null,
    @JsonAttribute(name = "vehicleFilter")
    val vehicleFilter: List<VehicleFilterApiModel>? = null,
    @JsonAttribute(name = "physicalKeysRequested")
    val physicalKeysRequested: Boolean? = null,
    @JsonAttribute(name = "intendedUse")
    val intendedUse: IntendedUseApiModel? = null
) : JsonApiResource()
