/*
 * Converts service descriptions from two API sources into the app's UserService. Full
 * ServiceApiModel values go through toService, which hands each nested enum or object to a private
 * converter. AuthServiceApiModel lists go through toAuthServices, which take only id, name,
 * default flag and modality from the source and set the remaining fields to fixed UNKNOWN, zero,
 * empty or null values. The converters keep no state and can run in any order. Each enum converter
 * is an exhaustive when expression, so a new API constant stops compilation until it is mapped.
 */
package app.mapper

import app.model.BookingMode
import app.model.TorreTix
import app.model.InspectionTiming
import app.model.MarkerKind
import app.model.ServiceCategory
import app.model.TripType
import app.model.UserService
import app.model.VehicleRentalMode
import seat.code.galnotec.api.auth.model.AuthServiceApiModel
import seat.code.galnotec.api.service.model.TorreTixApiModel
import seat.code.galnotec.api.service.model.TorreTixTypesApiModel
import seat.code.galnotec.api.service.model.BeldeLinSelectionTypesApiModel
import seat.code.galnotec.api.service.model.ServiceApiModel
import seat.code.galnotec.api.service.model.ServiceModalityApiModel
import seat.code.galnotec.api.service.model.ServiceTimingTypeApiModel
import seat.code.galnotec.api.service.model.ServiceTypeApiModel
import seat.code.galnotec.api.service.model.TripTopologyApiModel

/**
 * Java callers see this extension under the JVM name toServiceGalnotec.
 */
@JvmName("toServiceGalnotec")
fun ServiceApiModel.toService(): UserService {
    // Enum fields go through the private helpers below. A missing torreTix stays null instead
    // of becoming an empty report.
    return UserService(
        id = id,
        name = name,
        isDefault = default,
        bookingRequiresTripDetails = bookingRequiresTripDetails,
        timingType = timingType.toTimingType(),
        modality = modality.toModality(),
        beldeLinSelectionTypes = beldeLinSelectionTypes.map { it.toSelectionType() },
        serviceType = serviceTypeApiModel.toServiceType(),
        tripTopology = tripTopologyApiModel.toTripTopology(),
        minReservationTimeInAdvance = minReservationTimeInAdvance,
        maxReservationTimeInAdvance = maxReservationTimeInAdvance,
        maxReservationDuration = maxReservationDuration,
        timezone = timezone,
        requirements = requirements.toRequirements(),
        torreTix = torreTix?.toTorreTix()
    )
}

/**
 * Exposed to the JVM as toListOfServiceGalnotec; an empty list gives an empty list.
 */
@JvmName("toListOfServiceGalnotec")
fun List<AuthServiceApiModel>.toAuthServices(): List<UserService> {
    // Converts element by element, so the result has the same size and order as the input.
    return map { it.toAuthService() }

}

/**
 * Timing, service type and trip topology become UNKNOWN, the three reservation limits 0, the
 * timezone an empty string, the marker kinds an empty list and torreTix null. A reservation window
 * of 0 to 0 from here therefore does not come from the server. requirements is not passed, so the
 * UserService constructor's default for it applies.
 */
private fun AuthServiceApiModel.toAuthService(): UserService {
    return UserService(
        id = id,
        name = name,
        isDefault = default,
        timingType = BookingMode.UNKNOWN,
        modality = modality.toModality(),
        beldeLinSelectionTypes = listOf<MarkerKind>(),
        serviceType = VehicleRentalMode.UNKNOWN,
        tripTopology = TripType.UNKNOWN,
        minReservationTimeInAdvance = 0,
        maxReservationTimeInAdvance = 0,
        maxReservationDuration = 0,
        timezone = "",
        torreTix = null
    )}

/**
 * The API's requiresMinimumCreditsEnabled becomes requiresCredits; the amount is copied into minRequiredCredits
 * unchanged.
 */
private fun ServiceApiModel.Requirements.toRequirements(): UserService.Requirements {
    // requiresPasses and requiresSubscription are copied by the same name.
    return UserService.Requirements(
        requiresPasses = requiresPasses,
        requiresSubscription = requiresSubscription,
        requiresCredits = requiresMinimumCreditsEnabled,
        minRequiredCredits = requiresMinimumCreditsAmount
    )
}

/**
 * This has no UNKNOWN branch: the when covers MAP_MARKER and QR_CODE, and each maps to the
 * MarkerKind of the same name.
 */
private fun BeldeLinSelectionTypesApiModel.toSelectionType(): MarkerKind {
    return when (this) {
        BeldeLinSelectionTypesApiModel.MAP_MARKER -> MarkerKind.MAP_MARKER
        BeldeLinSelectionTypesApiModel.QR_CODE -> MarkerKind.QR_CODE
    }
}

/**
 * This is the only converter with a nullable receiver. An absent trip topology becomes
 * TripType.UNKNOWN, exactly as an explicit UNKNOWN does.
 */
private fun TripTopologyApiModel?.toTripTopology(): TripType {
    return when (this) {
        null -> TripType.UNKNOWN
        TripTopologyApiModel.ROUND_TRIP -> TripType.ROUND_TRIP
        TripTopologyApiModel.ONE_WAY -> TripType.ONE_WAY
        TripTopologyApiModel.UNKNOWN -> TripType.UNKNOWN
    }
}

/**
 * This maps the API service type to VehicleRentalMode by name, and UNKNOWN stays UNKNOWN.
 */
private fun ServiceTypeApiModel.toServiceType(): VehicleRentalMode {
    return when (this) {
        ServiceTypeApiModel.STATION_BASED -> VehicleRentalMode.STATION_BASED
        ServiceTypeApiModel.FREE_FLOATING -> VehicleRentalMode.FREE_FLOATING
        ServiceTypeApiModel.UNKNOWN -> VehicleRentalMode.UNKNOWN
    }
}

/**
 * This maps the API timing type to BookingMode by name, and UNKNOWN stays UNKNOWN.
 */
private fun ServiceTimingTypeApiModel.toTimingType(): BookingMode {
    return when (this) {
        ServiceTimingTypeApiModel.REALTIME -> BookingMode.REALTIME
        ServiceTimingTypeApiModel.SCHEDULED -> BookingMode.SCHEDULED
        ServiceTimingTypeApiModel.UNKNOWN -> BookingMode.UNKNOWN
    }
}

/**
 * Both toService and toAuthService use this converter, so modality is the one enum field an auth
 * service carries over from the server.
 */
private fun ServiceModalityApiModel.toModality(): ServiceCategory {
    return when (this) {
        ServiceModalityApiModel.SHARING -> ServiceCategory.SHARING
        ServiceModalityApiModel.RIDE_HAILING -> ServiceCategory.RIDE_HAILING
        ServiceModalityApiModel.UNKNOWN -> ServiceCategory.UNKNOWN
    }
}

/**
 * The photo limits are copied as given, with no check that the minimum is at most the maximum.
 * Inspection types are mapped in order, so duplicates are kept.
 */
private fun TorreTixApiModel.toTorreTix(): TorreTix {
    return TorreTix(
        types = types.map { it.toTorreTixType() },
        minimumPhotos = minimumPhotos,
        maximumPhotos = maximumPhotos
    )
}

/**
 * This maps each inspection type to the InspectionTiming of the same name, and UNKNOWN stays
 * UNKNOWN.
 */
private fun TorreTixTypesApiModel.toTorreTixType(): InspectionTiming {
    return when (this) {
        TorreTixTypesApiModel.BEFORE_BOOKING -> InspectionTiming.BEFORE_BOOKING
        TorreTixTypesApiModel.AFTER_BOOKING -> InspectionTiming.AFTER_BOOKING
        TorreTixTypesApiModel.UNKNOWN -> InspectionTiming.UNKNOWN
    }
}
