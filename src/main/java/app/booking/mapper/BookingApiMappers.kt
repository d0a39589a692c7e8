/*
 * Converts booking responses from the API model layer into the app's booking domain objects.
 * toBooking is the entry point: it copies plain fields directly and hands each nested part to a
 * small mapper below, so a missing nested part becomes a null domain field rather than a failure.
 * The functions keep no state and need no call order, and toCost, toPassCost, toVoucherCost and
 * toVehicle are public for reuse elsewhere.
 */
package app.booking.mapper

import app.map4.LatLng2
import app.mobility.VehicleType
import booking5.Booking
import booking5.BookingRating
import booking5.BookingStatus2
import booking5.Cost
import booking5.CustomerType
import booking5.PassDiscount
import booking5.Station
import booking5.TripDetails
import booking5.Vehicle
import booking5.VoucherDiscount
import booking5.VoucherType
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.BookingCoordinateApiModel
import seat.code.galnotec.api.booking.model.BookingStatusApiModel
import seat.code.emobility.api.booking.model.BookingTripDetails
import seat.code.emobility.api.booking.model.getBookingRating
import seat.code.emobility.api.booking.model.getCosts
import seat.code.emobility.api.booking.model.getDestinationStation
import seat.code.emobility.api.booking.model.getFields
import seat.code.emobility.api.booking.model.getStation
import seat.code.emobility.api.booking.model.getTripDetails
import seat.code.emobility.api.booking.model.getVehicle
import seat.code.emobility.api.booking.model.getVehicleGroupId
import seat.code.galnotec.api.bookingrating.model.BookingRatingApiModel
import seat.code.emobility.api.cost.model.CostApiModel
import seat.code.emobility.api.cost.model.PassCostApiModel
import seat.code.emobility.api.cost.model.VoucherCostApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.vehicle.bicycle.model.BicycleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel
import seat.code.galnotec.api.vehicle.talnotor.model.TalnoTorApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel
import seat.code.galnotec.api.vouchers.model.VoucherTypeApiModel

/**
 * Reads lat and lon into a LatLng2, keeping latitude first.
 */
private fun BookingCoordinateApiModel.toCoordinate(): LatLng2 =
    LatLng2(lat, lon)

/**
 * Station locations use latitude and longitude field names, so they need their own converter to
 * reach the same LatLng2 type.
 */
private fun StationApiModel.StationLocationApiModel.toStationCoordinate(): LatLng2 =
    LatLng2(latitude, longitude)

/**
 * Copies the booking id, rate and reason unchanged.
 */
private fun BookingRatingApiModel.toBookingRating(): BookingRating =
    BookingRating(
        bookingId = bookingId,
        rate = rate,
        reason = reason
    )

/**
 * This when is an expression with no else branch, so the compiler requires every API status to be
 * listed. A new constant in BookingStatusApiModel stops compilation until it is mapped here.
 * UNKNOWN is kept as UNKNOWN, not dropped.
 */
private fun BookingStatusApiModel.toBookingStatus(): BookingStatus2 = when (this) {
    BookingStatusApiModel.READY -> BookingStatus2.READY
    BookingStatusApiModel.CANCELED -> BookingStatus2.CANCELED
    BookingStatusApiModel.EXPIRED -> BookingStatus2.EXPIRED
    BookingStatusApiModel.ACTIVATED -> BookingStatus2.ACTIVATED
    BookingStatusApiModel.PAUSED -> BookingStatus2.PAUSED
    BookingStatusApiModel.PREPARATION_STARTED -> BookingStatus2.PREPARATION_STARTED
    BookingStatusApiModel.PREPARATION_FINISHED -> BookingStatus2.PREPARATION_FINISHED
    BookingStatusApiModel.FINISHED -> BookingStatus2.FINISHED
    BookingStatusApiModel.CREATED -> BookingStatus2.CREATED
    BookingStatusApiModel.UNKNOWN -> BookingStatus2.UNKNOWN
}

/**
 * Renames the duration fields, so durationActiveSeconds becomes activeSeconds and
 * durationPauseSeconds becomes pausedSeconds. The voucher and pass parts are mapped only when
 * present, so a cost with no voucher gets a null voucherDiscount.
 */
fun CostApiModel.toCost() = Cost(
    activeSeconds = durationActiveSeconds,
    pausedSeconds = durationPauseSeconds,
    perActiveTime = perActiveTime,
    perPausedTime = perPausedTime,
    currency = currency,
    totalAmount = totalAmount,
    voucherDiscount = voucherCost?.toVoucherCost(),
    passDiscount = passCost?.toPassCost(),
    redeemedCredits = redeemedCredits,
    chargedCashAmount = chargedCashAmount
)

/**
 * Declared on a nullable receiver so toBooking can call it directly. A null intended use, or any
 * constant other than PERSONAL and CORPORATE, gives a null customer type.
 */
private fun IntendedUseApiModel?.toIntendedUse(): CustomerType? = when (this) {
    IntendedUseApiModel.PERSONAL -> CustomerType.PERSONAL
    IntendedUseApiModel.CORPORATE -> CustomerType.CORPORATE
    else -> null
}

fun PassCostApiModel.toPassCost(): PassDiscount =
    PassDiscount(
        passName = passName,
        discount = discount
    )

/**
 * A station with no location keeps its name and gets a null location.
 */
private fun StationApiModel.toStation(): Station =
    Station(
        name = name,
        location = location?.toStationCoordinate()
    )

/**
 * Only the physical-keys flag is carried into the domain trip details.
 */
private fun BookingTripDetails.toTripDetails(): TripDetails =
    TripDetails(
        physicalKeysRequested = physicalKeysRequested
    )

/**
 * The four vehicle kinds copy the same seven fields and differ only in the VehicleType they set.
 * Any other VehicleApiModel subtype throws IllegalStateException. Because toBooking calls this for
 * the booking's vehicle, such a vehicle makes the whole booking conversion throw.
 */
fun VehicleApiModel.toVehicle(): Vehicle = when (this) {
    is CarApiModel -> Vehicle(
        id = id,
        vehicleType = VehicleType.CAR,
        licensePlate = licensePlate,
        label = label,
        image = image,
        manufacturer = manufacturer,
        model = model
    )
    is MotorcycleApiModel -> Vehicle(
        id = id,
        vehicleType = VehicleType.MOTORCYCLE,
        licensePlate = licensePlate,
        label = label,
        image = image,
        manufacturer = manufacturer,
        model = model
    )
    is BicycleApiModel -> Vehicle(
        id = id,
        vehicleType = VehicleType.BICYCLE,
        licensePlate = licensePlate,
        label = label,
        image = image,
        manufacturer = manufacturer,
        model = model
    )
    is TalnoTorApiModel -> Vehicle(
        id = id,
        vehicleType = VehicleType.TALNOTOR,
        licensePlate = licensePlate,
        label = label,
        image = image,
        manufacturer = manufacturer,
        model = model
    )
    else -> error("Must be a valid Vehicle")
}

/**
 * The discount value is copied unchanged, and only the mapped voucher type tells whether it is an
 * amount or a percent.
 */
fun VoucherCostApiModel.toVoucherCost(): VoucherDiscount =
    VoucherDiscount(
        voucherType = voucherType.toVoucherType(),
        discount = discount
    )

/**
 * Exhaustive like the status mapping, so a new voucher type must be added here before the code
 * compiles.
 */
private fun VoucherTypeApiModel.toVoucherType(): VoucherType = when (this) {
    VoucherTypeApiModel.AMOUNT -> VoucherType.AMOUNT
    VoucherTypeApiModel.PERCENT -> VoucherType.PERCENT
    VoucherTypeApiModel.UNKNOWN -> VoucherType.UNKNOWN
}

/**
 * Dates, counts and durations pass straight through. Origin and destination are null when either
 * the place or its coord is missing. A null field list makes hasEditableFields false through the
 * == true check, and so does an empty list.
 */
fun BookingApiModel.toBooking(): Booking = Booking(
    id = id,
    status = status.toBookingStatus(),
    referenceId = referenceId,
    activatedOn = activatedOn,
    finishedOn = finishedOn,
    tripOrigin = tripOrigin?.coord?.toCoordinate(),
    tripDestination = tripDestination?.coord?.toCoordinate(),
    reservationStart = reservationStart,
    reservationEnd = reservationEnd,
    totalPassengers = totalPassengers,
    adaptedSpaces = adaptedSpaces,
    // Editable when at least one of the booking's fields can be edited
    hasEditableFields = getFields()?.any { it.editable } == true,
    rating = getBookingRating()?.toBookingRating(),
    intendedUse = intendedUse.toIntendedUse(),
    vehicleGroupId = getVehicleGroupId(),
    tripDetails = getTripDetails()?.toTripDetails(),
    durationSeconds = durationSeconds,
    durationPauseSeconds = durationPauseSeconds,
    cost = getCosts()?.toCost(),
    vehicle = getVehicle()?.toVehicle(),
    station = getStation()?.toStation(),
    destinationStation = getDestinationStation()?.toStation()
)
