/*
 * Maps a JSON:API "bookings" resource onto a Kotlin data class and adds extension getters that
 * resolve its relationships against the document's included resources. Most getters take a
 * relationship link and search the included list for a resource of the expected type, either by
 * the link's id or by type alone. They then cast the match and return it, or one of its fields.
 * When a link is set but no resource is found, the getter creates an exception, reports it to
 * CrashlyticsReporter and throws it, so callers must handle NoSuchElementException or
 * ParseException. A null link yields null, except in the two stop-station getters, which always
 * search.
 */
package seat.code.emobility.api.booking.model

import seat.code.galnotec.api.booking.model.*
import com.squareup.moshi.Json
import java.util.Date
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.bookingrating.model.BookingRatingApiModel
import seat.code.emobility.api.cost.model.CostApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.itineraryaction.model.ItineraryActionApiModel
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import app.crashreporting.CrashlyticsReporter
import java.text.ParseException
import java.util.Locale
import java.util.NoSuchElementException
import seat.code.galnotec.api.station.model.StopStationApiModel
import seat.code.galnotec.api.vehicle.model.QuariRiaLevelsApiModel
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel

/**
 * HasOne and HasMany fields hold only linkage, meaning a type and an id, so the related objects
 * have to be found in the document's included list by the functions below. When a constructor
 * argument is omitted, most timestamps default to the time of construction. reservationStart and
 * reservationEnd default to null instead, and status defaults to PAUSED.
 */
@JsonApi(type = "bookings")
data class BookingApiModel(

    @field:Json(name = "userId")
    val userId: String = "",

    @field:Json(name = "vehicleId")
    val vehicleId: String? = null,

    @field:Json(name = "referenceId")
    val referenceId: String = "",

    @field:Json(name = "status")
    val status: BookingStatusApiModel = BookingStatusApiModel.PAUSED,

    @field:Json(name = "expirationDate")
    val expirationDate: Date? = Date(),

    @field:Json(name = "createdOn")
    val createdOn: Date = Date(),

    @field:Json(name = "readyOn")
    val readyOn: Date? = Date(),

    @field:Json(name = "activatedOn")
    val activatedOn: Date? = Date(),

    @field:Json(name = "finishedOn")
    val finishedOn: Date? = Date(),

    @field:Json(name = "cancelledOn")
    val cancelledOn: Date? = Date(),

    @field:Json(name = "reservationStart")
    val reservationStart: Date? = null,

    @field:Json(name = "reservationEnd")
    val reservationEnd: Date? = null,

    @field:Json(name = "estimatedPreparationFinishedOn")
    val estimatedPreparationFinishedOn: Date? = Date(),

    @field:Json(name = "preparationStartedOn")
    val preparationStartedOn: Date? = Date(),

    @field:Json(name = "durationSeconds")
    val durationSeconds: Long = 0,

    @field:Json(name = "durationPauseSeconds")
    val durationPauseSeconds: Long = 0,

    @field:Json(name = "vehicle")
    val vehicleResource: HasOne<VehicleApiModel>? = null,

    @field:Json(name = "totalCost")
    val totalCost: Double? = null,

    @field:Json(name = "cost")
    val cost: HasOne<CostApiModel>? = null,

    @field:Json(name = "station")
    val station: HasOne<StationApiModel>? = null,

    @field:Json(name = "destinationStation")
    val destinationStation: HasOne<StationApiModel>? = null,

    @field:Json(name = "fieldsConfiguration")
    val fields: HasOne<FieldsApiModel>? = null,

    @field:Json(name = "voucher")
    val voucher: BookingVoucherApiModel? = null,

    @field:Json(name = "currency")
    val currency: String? = null,

    @field:Json(name = "tripOrigin")
    val tripOrigin: BookingTripCoordinateApiModel? = null,

    @field:Json(name = "tripDestination")
    val tripDestination: BookingTripCoordinateApiModel? = null,

    @field:Json(name = "totalPassengers")
    val totalPassengers: Int? = null,

    @field:Json(name = "adaptedSpaces")
    val adaptedSpaces: Int? = null,

    @field:Json(name = "actions")
    val itineraryActionResource: moe.banana.jsonapi2.HasMany<ItineraryActionApiModel>? = null,

    @field:Json(name = "rating")
    val bookingRating: HasOne<BookingRatingApiModel>? = null,

    @field:Json(name = "vehicleGroup")
    val vehicleGroup: HasOne<Resource>? = null,

    @field:Json(name = "tripDetails")
    val tripDetails: HasOne<Resource>? = null,

    @field:Json(name = "intendedUse")
    val intendedUse: IntendedUseApiModel? = null,

    @field:Json(name = "requirements")
    val requirements: moe.banana.jsonapi2.HasMany<RequirementApiModel>? = null,

    ) : Resource()

/**
 * Returns null only when there is no rating link; once the link exists, the result is the included
 * rating with the same id, or the function throws.
 */
fun BookingApiModel.getBookingRating(): BookingRatingApiModel? {
    return bookingRating?.run {
        // A link with no identifier falls back to an empty id rather than returning null, so the
        // search below still runs.
        val id = get()?.id.orEmpty()
        document.included.firstOrNull { it is BookingRatingApiModel? && it.id == id }
            ?.let { it as BookingRatingApiModel }
            ?: run {
                // also reports the exception before throw runs, so every miss is recorded even if
                // the caller catches it.
                throw NoSuchElementException(
                    "Resource ${BookingRatingApiModel::class.simpleName} with identifier $id not found"
                )
                    .also { cause -> CrashlyticsReporter().recordException(cause) }
            }

    }
}

/**
 * Like getCosts, this falls back to an empty id when the link is null. It yields only the cash amount of
 * the matched cost.
 */
fun BookingApiModel.getChargedCashAmount(): Double? = cost?.run {
    val id: String = get()?.id.orEmpty()

    (document.included.firstOrNull { it is CostApiModel && it.id == id }
        ?.let { it as CostApiModel }
        ?: run {
            // A set cost link with no matching included CostApiModel throws here, so null can come
            // only from a missing cost link or from chargedCashAmount itself.
            throw NoSuchElementException(
                "Resource ${CostApiModel::class.simpleName} with identifier $id not found"
            )
                .also { cause -> CrashlyticsReporter().recordException(cause) }
        })
        .chargedCashAmount
}

/**
 * Uses the same id lookup as getChargedCashAmount but returns the whole cost model.
 */
fun BookingApiModel.getCosts(): CostApiModel? {
    return cost?.run {
        val id = get()?.id.orEmpty()
        document.included.firstOrNull { it is CostApiModel? && it.id == id }
            ?.let { it as CostApiModel }
            ?: run {
                throw NoSuchElementException(
                    "Resource ${CostApiModel::class.simpleName} with identifier $id not found"
                )
                    .also { cause -> CrashlyticsReporter().recordException(cause) }
            }

    }
}

/**
 * Matches by both type and the destination link's id, so it can pick the destination station even
 * when the origin station is also included.
 */
fun BookingApiModel.getDestinationStation(): StationApiModel? {
    return destinationStation?.run {
        val id = get()?.id.orEmpty()
        document.included.firstOrNull { it is StationApiModel && it.id == id }
            ?.let { it as StationApiModel }
            ?: run {
                throw NoSuchElementException(
                    "Resource ${StationApiModel::class.simpleName} with identifier $id not found"
                )
                    .also { cause -> CrashlyticsReporter().recordException(cause) }
            }
    }
}

/**
 * Never returns null: if destinationStation or its identifier is null, the search still runs with
 * an empty id and throws when nothing matches.
 */
fun BookingApiModel.getDestinationStopStation(): StopStationApiModel {
    val id = destinationStation?.get()?.id.orEmpty()
    return document.included.firstOrNull { it is StopStationApiModel && it.id == id }
        ?.let { it as StopStationApiModel }
        ?: run {
            throw NoSuchElementException(
                "Resource ${StopStationApiModel::class.simpleName} with identifier $id not found"
            )
                .also { cause -> CrashlyticsReporter().recordException(cause) }
        }
}

/**
 * Takes the first included VehicleApiModel without comparing ids; the ParseException carries an
 * error offset of 0.
 */
fun BookingApiModel.getEngineAssistanceLevel(): QuariRiaLevelsApiModel? {
    return this.vehicleResource?.run {
            document
                .included
                .firstOrNull { it is VehicleApiModel? }
                ?.let { it as VehicleApiModel }
                ?: run {
                    throw ParseException("Resource: ${VehicleApiModel::class.simpleName} "
                            + "not found or not included", 0).also {
                        CrashlyticsReporter().recordException(it)
                    }
                }
        }?.engineAssistanceLevel
}

/**
 * Scans every included ItineraryActionApiModel, not only those listed in the actions link. The
 * result is epoch milliseconds from Date.time, or null when the link is missing, no PICK_UP action
 * exists or that action has no expected arrival time.
 */
fun BookingApiModel.getExpectedPickUpArrivalTime(): Long? {
    return this.itineraryActionResource?.run {
        /* Get ItineraryAction with type PICK_UP */
        document.included.filterIsInstance<ItineraryActionApiModel>().firstOrNull {
            it.type == ItineraryActionApiModel.Type.PICK_UP
        }
    }?.expectedTimeOfArrival?.time
}

/**
 * Returns the fields list of the first included FieldsApiModel, whatever its id. The let-return
 * pattern gives the same result as returning the run value directly.
 */
fun BookingApiModel.getFields(): List<FieldApiModel>? {
    fields?.run {
        val elt = document
            .included
            .firstOrNull { it is FieldsApiModel }
            ?.let { it as FieldsApiModel }
            ?: run {
                throw ParseException(
                    "Resource: ${FieldsApiModel::class.simpleName} " + "not found or not included", 0
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
        elt.fields
    }?.let { return it }

    return null
}

/**
 * Returns every included ItineraryActionApiModel in included order, which is an empty list when
 * there are none. Only a null actions link gives null.
 */
fun BookingApiModel.getItineraryActions(): List<ItineraryActionApiModel>? {
    return this.itineraryActionResource?.run {
        document.included.filterIsInstance<ItineraryActionApiModel>() as List<ItineraryActionApiModel>
    }
}

/**
 * Mirrors getDestinationStopStation but follows the station link, so it also searches with an
 * empty id when that link is absent.
 */
fun BookingApiModel.getOriginStopStation(): StopStationApiModel {
    val id = station?.get()?.id.orEmpty()
    return document
        .included
        .firstOrNull { it is StopStationApiModel && it.id == id }
        ?. let { it as StopStationApiModel }
        ?: run {
            throw NoSuchElementException(
                "Resource ${StopStationApiModel::class.simpleName} " +
                        "with identifier $id not found"
            ).also {
                CrashlyticsReporter().recordException(it)
            }
        }
}

/**
 * Like getItineraryActions, it collects every included RequirementApiModel regardless of the
 * link's ids.
 */
fun BookingApiModel.getRequirements(): List<RequirementApiModel>? {
    return requirements?.run {
        document.included.filterIsInstance<RequirementApiModel>() as List<RequirementApiModel>
    }
}

/**
 * Matches by the station link's id, unlike getStationAddress and getStationName, which take the
 * first included station.
 */
fun BookingApiModel.getStation(): StationApiModel? {
    return station?.run {
        val id = get()?.id.orEmpty()
        document
            .included
            .firstOrNull { it is StationApiModel && it.id == id }
            ?. let { it as StationApiModel }
            ?: run {
                throw NoSuchElementException(
                    "Resource ${StationApiModel::class.simpleName} " +
                            "with identifier $id not found"
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }
}

/**
 * Takes the first included StationApiModel without checking its id. If both origin and destination
 * stations are included, the address comes from whichever appears first.
 */
fun BookingApiModel.getStationAddress(): String? {
    return this.station?.run {
        document
            .included
            .firstOrNull { it is StationApiModel }
            ?. let { it as StationApiModel }
            ?: run {
                throw ParseException(
                    "Resource: ${StationApiModel::class.simpleName} " + "not found or not included", 0
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }?.address
}

/**
 * Reads only the link's identifier, so it never consults the included list and never throws.
 */
fun BookingApiModel.getStationId():String?{
    return this.station?.run { this.get()?.id }
}

/**
 * Uses the same first-station-by-type lookup as getStationAddress, so the same ordering caveat
 * applies to the name.
 */
fun BookingApiModel.getStationName(): String? {
    return this.station?.run {
        document
            .included
            .firstOrNull { it is StationApiModel }
            ?. let { it as StationApiModel }
            ?: run {
                throw ParseException(
                    "Resource: ${StationApiModel::class.simpleName} " + "not found or not included", 0
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }?.name
}

/**
 * Looks up the BookingTripDetails with the tripDetails link's id. The field is typed HasOne of
 * Resource, so the concrete type is checked only here.
 */
fun BookingApiModel.getTripDetails(): BookingTripDetails? {
    return tripDetails?.run {
        val id = get()?.id.orEmpty()
        document
            .included
            .firstOrNull { it is BookingTripDetails && it.id == id }
            ?. let { it as BookingTripDetails }
            ?: run {
                throw NoSuchElementException(
                    "Resource ${BookingTripDetails::class.simpleName} " +
                            "with identifier $id not found"
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }
}

/**
 * Matches by id, whereas the license plate, location, model, provider, VIN and assistance-level
 * getters take the first included vehicle.
 */
fun BookingApiModel.getVehicle(): VehicleApiModel? {
    return vehicleResource?.run {
        val id = get()?.id.orEmpty()
        document.included.firstOrNull { it is VehicleApiModel && it.id == id }
            ?. let { it as VehicleApiModel }
            ?: run {
                throw NoSuchElementException(
                    "Resource ${VehicleApiModel::class.simpleName} with identifier $id not found"
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }
}

/**
 * Reads only linkage; there is no included lookup and no exception.
 */
fun BookingApiModel.getVehicleGroupId(): String? { return vehicleGroup?.get()?.id }

/**
 * Returns null when there is no vehicle link, or when the first included vehicle has no
 * licensePlate.
 */
fun BookingApiModel.getVehicleLicensePlate(): String? {
    return this.vehicleResource?.run {
        document.included.firstOrNull {
            it is VehicleApiModel?
        }?.let { it as VehicleApiModel }
            ?: run {
                throw ParseException(
                    "Resource: ${VehicleApiModel::class.simpleName} " + "not found or not included", 0
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }?.licensePlate
}

/**
 * Uses the same first-vehicle lookup as getVehicleLicensePlate and returns its location.
 */
fun BookingApiModel.getVehicleLocation(): VehicleLocationApiModel? {
    return this.vehicleResource?.run {
        document.included.firstOrNull {
            it is VehicleApiModel?
        }?.let { it as VehicleApiModel }
            ?: run {
                throw ParseException(
                    "Resource: ${VehicleApiModel::class.simpleName} " + "not found or not included", 0
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }?.location
}

/**
 * Uses the same first-vehicle lookup as the other vehicle getters and returns its model.
 */
fun BookingApiModel.getVehicleModel(): String? {
    return this.vehicleResource?.run {
        document.included.firstOrNull {
            it is VehicleApiModel?
        }?.let { it as VehicleApiModel }
            ?: run {
                throw ParseException(
                    "Resource: ${VehicleApiModel::class.simpleName} " + "not found or not included", 0
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }?.model
}

/**
 * Uses the same first-vehicle lookup as the other vehicle getters and returns its provider.
 */
fun BookingApiModel.getVehicleProvider(): String? {
    return this.vehicleResource?.run {
        document.included.firstOrNull {
            it is VehicleApiModel?
        }?.let { it as VehicleApiModel }
            ?: run {
                throw ParseException(
                    "Resource: ${VehicleApiModel::class.simpleName} " + "not found or not included", 0
                ).also {
                    CrashlyticsReporter().recordException(it)
                }
            }
    }?.provider
}

/**
 * Uses the link's JSON:API type string, not an included resource. Locale.ROOT keeps the
 * uppercasing independent of the device locale, so "bike" is looked up as "BIKE". valueOf throws
 * IllegalArgumentException when no constant has that name.
 */
fun BookingApiModel.getVehicleType(): VehicleTypeApiModel? {
    return this.vehicleResource
        ?.get()
        ?.type
        ?.let { VehicleTypeApiModel.valueOf(it.uppercase(Locale.ROOT)) }
}

/**
 * Uses the same first-vehicle lookup as the other vehicle getters and returns its vin.
 */
fun BookingApiModel.getVehicleVIN(): String? {
    return this.vehicleResource
        ?.run {
            document.included
                .firstOrNull { it is VehicleApiModel? }
                ?.let { it as VehicleApiModel }
                ?: run {
                    throw ParseException(
                        "Resource: ${VehicleApiModel::class.simpleName} not "
                                + "found or not included", 0
                    )
                        .also { CrashlyticsReporter().recordException(it) }
                }
        }?.vin
}
