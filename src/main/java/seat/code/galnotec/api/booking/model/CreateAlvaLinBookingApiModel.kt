/*
 * Request body for creating a booking under the "bookings" type, with fewer fields than
 * CreateBookingApiModel. Only reservationStart may be null, while mode, passengers and both
 * station wrappers default to non-null values, so they are always set on the object.
 */
package seat.code.galnotec.api.booking.model

import json.JsonAttribute
import jsonapi.BluetoothOffDialogFragment
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "bookings")
data class CreateAlvaLinBookingApiModel(
    @JsonAttribute(name = "mode")
    val mode: String = "",
    @JsonAttribute(name = "reservationStart")
    val reservationStart: Long? = null,
    @JsonAttribute(name = "passengers")
    val passengers: Int = 0,
    @JsonAttribute(name = "station")
    val station: BluetoothOffDialogFragment<JsonApiResource> = BluetoothOffDialogFragment(),
    @JsonAttribute(name = "destinationStation")
    val destinationStation: BluetoothOffDialogFragment<JsonApiResource> = BluetoothOffDialogFragment(),
) : JsonApiResource()
