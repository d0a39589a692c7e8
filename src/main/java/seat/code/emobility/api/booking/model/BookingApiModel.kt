package seat.code.emobility.api.booking.model

import seat.code.galnotec.api.booking.model.*
import com.squareup.moshi.Json as e_2
import java.util.Date
import moe.banana.jsonapi2.HasOne as f_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.bookingrating.model.BookingRatingApiModel
import seat.code.emobility.api.cost.model.CostApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.itineraryaction.model.ItineraryActionApiModel
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class. A model built without arguments has status PAUSED, zero durations and empty ids. Most
 * nullable dates default to the construction time rather than null, so they only read null when
 * null is passed explicitly. reservationStart and reservationEnd are the exceptions and default to
 * null. The annotation names differ from the property names for "vehicle", "fieldsConfiguration",
 * "actions" and "rating", so renaming a property leaves its annotation string unchanged.
 */
@g_2(type = "bookings")
data class BookingApiModel(

    @field:e_2(name = "userId")
    val userId: String = "",

    @field:e_2(name = "vehicleId")
    val vehicleId: String? = null,

    @field:e_2(name = "referenceId")
    val referenceId: String = "",

    @field:e_2(name = "status")
    val status: BookingStatusApiModel = BookingStatusApiModel.PAUSED,

    @field:e_2(name = "expirationDate")
    val expirationDate: Date? = Date(),

    @field:e_2(name = "createdOn")
    val createdOn: Date = Date(),

    @field:e_2(name = "readyOn")
    val readyOn: Date? = Date(),

    @field:e_2(name = "activatedOn")
    val activatedOn: Date? = Date(),

    @field:e_2(name = "finishedOn")
    val finishedOn: Date? = Date(),

    @field:e_2(name = "cancelledOn")
    val cancelledOn: Date? = Date(),

    @field:e_2(name = "reservationStart")
    val reservationStart: Date? = null,

    @field:e_2(name = "reservationEnd")
    val reservationEnd: Date? = null,

    @field:e_2(name = "estimatedPreparationFinishedOn")
    val estimatedPreparationFinishedOn: Date? = Date(),

    @field:e_2(name = "preparationStartedOn")
    val preparationStartedOn: Date? = Date(),

    @field:e_2(name = "durationSeconds")
    val durationSeconds: Long = 0,

    @field:e_2(name = "durationPauseSeconds")
    val durationPauseSeconds: Long = 0,

    @field:e_2(name = "vehicle")
    val vehicleResource: f_2<VehicleApiModel>? = null,

    @field:e_2(name = "totalCost")
    val totalCost: Double? = null,

    @field:e_2(name = "cost")
    val cost: f_2<CostApiModel>? = null,

    @field:e_2(name = "station")
    val station: f_2<StationApiModel>? = null,

    @field:e_2(name = "destinationStation")
    val destinationStation: f_2<StationApiModel>? = null,

    @field:e_2(name = "fieldsConfiguration")
    val fields: f_2<FieldsApiModel>? = null,

    @field:e_2(name = "voucher")
    val voucher: BookingVoucherApiModel? = null,

    @field:e_2(name = "currency")
    val currency: String? = null,

    @field:e_2(name = "tripOrigin")
    val tripOrigin: BookingTripCoordinateApiModel? = null,

    @field:e_2(name = "tripDestination")
    val tripDestination: BookingTripCoordinateApiModel? = null,

    @field:e_2(name = "totalPassengers")
    val totalPassengers: Int? = null,

    @field:e_2(name = "adaptedSpaces")
    val adaptedSpaces: Int? = null,

    @field:e_2(name = "actions")
    val itineraryActionResource: moe.banana.jsonapi2.HasMany<ItineraryActionApiModel>? = null,

    @field:e_2(name = "rating")
    val bookingRating: f_2<BookingRatingApiModel>? = null,

    @field:e_2(name = "vehicleGroup")
    val vehicleGroup: f_2<p_2>? = null,

    @field:e_2(name = "tripDetails")
    val tripDetails: f_2<p_2>? = null,

    @field:e_2(name = "intendedUse")
    val intendedUse: IntendedUseApiModel? = null,

    @field:e_2(name = "requirements")
    val requirements: moe.banana.jsonapi2.HasMany<RequirementApiModel>? = null,

    ) : p_2()
