/*
 * Converts user-service settings between the persisted storage models and the domain models in
 * both directions, and writes projects, services and tenants to storage in one direction only.
 * Each enum pair has a private mapper per direction, each an exhaustive when with no else branch,
 * so a constant added on either side must be matched here before the code compiles. Scalars pass
 * through unchanged, and the optional TorreTix block stays null when absent, so a user service
 * mapped to storage and back keeps every field value. The object holds no state, so its calls need
 * no order.
 */
package app.mapper2

import app.model.BookingMode
import app.model.TorreTix
import app.model.InspectionTiming
import app.model.MarkerKind
import app.model.Project
import app.model.Service as Service2
import app.model.ServiceCategory
import app.model.Tenant
import app.model.TripType
import app.model.UserService
import app.model.VehicleRentalMode
import seat.code.galnotec.storage.model.TorreTixStorage
import seat.code.galnotec.storage.model.TorreTixTypeStorage
import seat.code.galnotec.storage.model.BeldeLinSelectionTypesStorage
import seat.code.galnotec.storage.model.ProjectStorage
import seat.code.galnotec.storage.model.ServiceModalityStorage
import seat.code.galnotec.storage.model.ServiceStorage
import seat.code.galnotec.storage.model.ServiceTypeStorage
import seat.code.galnotec.storage.model.TenantStorage
import seat.code.galnotec.storage.model.TimingTypeStorage
import seat.code.galnotec.storage.model.TripTopologyStorage
import seat.code.galnotec.storage.model.UserServiceStorage

object StorageMapper {
    /**
     * Maps the photo-inspection settings from storage: the timing list is converted element by
     * element in its original order, keeping duplicates, while the minimum and maximum photo
     * counts pass through unchanged.
     */
    fun toDomainTorreTix(storage: TorreTixStorage): TorreTix = TorreTix(
        types = storage.types.mapTorreTixTypes(),
        minimumPhotos = storage.minimumPhotos,
        maximumPhotos = storage.maximumPhotos,
    )

    /**
     * Each storage timing has a same-named domain value, and UNKNOWN stays UNKNOWN rather than
     * being dropped, so three stored timings always yield three domain timings.
     */
    private fun mapTorreTixType(type: TorreTixTypeStorage): InspectionTiming = when (type) {
        TorreTixTypeStorage.AFTER_BOOKING -> InspectionTiming.AFTER_BOOKING
        TorreTixTypeStorage.BEFORE_BOOKING -> InspectionTiming.BEFORE_BOOKING
        TorreTixTypeStorage.UNKNOWN -> InspectionTiming.UNKNOWN
    }

    /**
     * Only two marker kinds exist here, and neither maps to an UNKNOWN value, unlike the other
     * enum mappers; toStorageBeldeLinType is its exact inverse.
     */
    private fun mapBeldeLinType(type: BeldeLinSelectionTypesStorage): MarkerKind = when (type) {
        BeldeLinSelectionTypesStorage.MAP_MARKER -> MarkerKind.MAP_MARKER
        BeldeLinSelectionTypesStorage.QR_CODE -> MarkerKind.QR_CODE
    }

    /**
     * Storage modality becomes the domain service category, name for name;
     * toStorageServiceModality reverses it.
     */
    private fun mapServiceModality(modality: ServiceModalityStorage): ServiceCategory = when (modality) {
        ServiceModalityStorage.RIDE_HAILING -> ServiceCategory.RIDE_HAILING
        ServiceModalityStorage.SHARING -> ServiceCategory.SHARING
        ServiceModalityStorage.UNKNOWN -> ServiceCategory.UNKNOWN
    }

    /**
     * Storage service type becomes the domain vehicle rental mode; toStorageServiceType reverses
     * it, so FREE_FLOATING survives a round trip.
     */
    private fun mapServiceType(type: ServiceTypeStorage): VehicleRentalMode = when (type) {
        ServiceTypeStorage.STATION_BASED -> VehicleRentalMode.STATION_BASED
        ServiceTypeStorage.FREE_FLOATING -> VehicleRentalMode.FREE_FLOATING
        ServiceTypeStorage.UNKNOWN -> VehicleRentalMode.UNKNOWN
    }

    /**
     * Storage timing type becomes the domain booking mode; toStorageTimingType reverses it.
     */
    private fun mapTimingType(type: TimingTypeStorage): BookingMode = when (type) {
        TimingTypeStorage.REALTIME -> BookingMode.REALTIME
        TimingTypeStorage.SCHEDULED -> BookingMode.SCHEDULED
        TimingTypeStorage.UNKNOWN -> BookingMode.UNKNOWN
    }

    /**
     * Storage trip topology becomes the domain trip type; toStorageTripTopology reverses it.
     */
    private fun mapTripTopology(topology: TripTopologyStorage): TripType = when (topology) {
        TripTopologyStorage.ROUND_TRIP -> TripType.ROUND_TRIP
        TripTopologyStorage.ONE_WAY -> TripType.ONE_WAY
        TripTopologyStorage.UNKNOWN -> TripType.UNKNOWN
    }

    /**
     * Builds the domain requirements field by field; the credit flag and minRequiredCredits are
     * carried separately, so neither is derived from the other here.
     */
    private fun mapRequirements(requirements: UserServiceStorage.Requirements) = UserService.Requirements(
        requiresPasses = requirements.requiresPasses,
        requiresSubscription = requirements.requiresSubscription,
        requiresCredits = requirements.requiresCredits,
        minRequiredCredits = requirements.minRequiredCredits,
    )

    fun toDomainUserService(storage: UserServiceStorage): UserService = UserService(
        id = storage.id,
        name = storage.name,
        isDefault = storage.isDefault,
        bookingRequiresTripDetails = storage.bookingRequiresTripDetails,
        timingType = mapTimingType(storage.timingType),
        modality = mapServiceModality(storage.modality),
        beldeLinSelectionTypes = storage.beldeLinSelectionTypes.map { type -> mapBeldeLinType(type) },
        serviceType = mapServiceType(storage.serviceType),
        tripTopology = mapTripTopology(storage.tripTopology),
        minReservationTimeInAdvance = storage.minReservationTimeInAdvance,
        maxReservationTimeInAdvance = storage.maxReservationTimeInAdvance,
        maxReservationDuration = storage.maxReservationDuration,
        timezone = storage.timezone,
        requirements = mapRequirements(storage.requirements),
        torreTix = storage.torreTix?.let(StorageMapper::toDomainTorreTix),
    )

    private fun List<TorreTixTypeStorage>.mapTorreTixTypes(): List<InspectionTiming> =
        map { type -> mapTorreTixType(type) }

    fun toStorageTorreTix(report: TorreTix): TorreTixStorage = TorreTixStorage(
        types = report.types.map { type -> type.toStorageTorreTixType() },
        minimumPhotos = report.minimumPhotos,
        maximumPhotos = report.maximumPhotos,
    )

    /**
     * Domain timing to storage timing, one constant each; paired with mapTorreTixType.
     */
    private fun InspectionTiming.toStorageTorreTixType(): TorreTixTypeStorage = when (this) {
        InspectionTiming.AFTER_BOOKING -> TorreTixTypeStorage.AFTER_BOOKING
        InspectionTiming.BEFORE_BOOKING -> TorreTixTypeStorage.BEFORE_BOOKING
        InspectionTiming.UNKNOWN -> TorreTixTypeStorage.UNKNOWN
    }

    private fun MarkerKind.toStorageBeldeLinType(): BeldeLinSelectionTypesStorage = when (this) {
        MarkerKind.MAP_MARKER -> BeldeLinSelectionTypesStorage.MAP_MARKER
        MarkerKind.QR_CODE -> BeldeLinSelectionTypesStorage.QR_CODE
    }

    /**
     * Only id and name are written, and this object has no matching storage-to-domain mapper for
     * projects; the same holds for services and tenants below.
     */
    fun toStorageProject(project: Project): ProjectStorage = ProjectStorage(
        id = project.id,
        name = project.name,
    )

    private fun ServiceCategory.toStorageServiceModality(): ServiceModalityStorage = when (this) {
        ServiceCategory.RIDE_HAILING -> ServiceModalityStorage.RIDE_HAILING
        ServiceCategory.SHARING -> ServiceModalityStorage.SHARING
        ServiceCategory.UNKNOWN -> ServiceModalityStorage.UNKNOWN
    }

    fun toStorageService(service: Service2): ServiceStorage = ServiceStorage(
        id = service.id,
        name = service.name,
    )

    private fun VehicleRentalMode.toStorageServiceType(): ServiceTypeStorage = when (this) {
        VehicleRentalMode.STATION_BASED -> ServiceTypeStorage.STATION_BASED
        VehicleRentalMode.FREE_FLOATING -> ServiceTypeStorage.FREE_FLOATING
        VehicleRentalMode.UNKNOWN -> ServiceTypeStorage.UNKNOWN
    }

    fun toStorageTenant(tenant: Tenant): TenantStorage = TenantStorage(
        id = tenant.id,
        name = tenant.name,
    )

    private fun BookingMode.toStorageTimingType(): TimingTypeStorage = when (this) {
        BookingMode.REALTIME -> TimingTypeStorage.REALTIME
        BookingMode.SCHEDULED -> TimingTypeStorage.SCHEDULED
        BookingMode.UNKNOWN -> TimingTypeStorage.UNKNOWN
    }

    private fun TripType.toStorageTripTopology(): TripTopologyStorage = when (this) {
        TripType.ROUND_TRIP -> TripTopologyStorage.ROUND_TRIP
        TripType.ONE_WAY -> TripTopologyStorage.ONE_WAY
        TripType.UNKNOWN -> TripTopologyStorage.UNKNOWN
    }

    private fun UserService.Requirements.toStorageRequirements() = UserServiceStorage.Requirements(
        requiresPasses = requiresPasses,
        requiresSubscription = requiresSubscription,
        requiresCredits = requiresCredits,
        minRequiredCredits = minRequiredCredits,
    )

    fun toStorageUserService(service: UserService): UserServiceStorage = UserServiceStorage(
        id = service.id,
        name = service.name,
        isDefault = service.isDefault,
        bookingRequiresTripDetails = service.bookingRequiresTripDetails,
        timingType = service.timingType.toStorageTimingType(),
        modality = service.modality.toStorageServiceModality(),
        beldeLinSelectionTypes = service.beldeLinSelectionTypes.map { kind -> kind.toStorageBeldeLinType() },
        serviceType = service.serviceType.toStorageServiceType(),
        tripTopology = service.tripTopology.toStorageTripTopology(),
        torreTix = service.torreTix?.let(StorageMapper::toStorageTorreTix),
        minReservationTimeInAdvance = service.minReservationTimeInAdvance,
        maxReservationTimeInAdvance = service.maxReservationTimeInAdvance,
        maxReservationDuration = service.maxReservationDuration,
        timezone = service.timezone,
        requirements = service.requirements.toStorageRequirements(),
    )

    /**
     * Converts each service in list order; an empty list gives an empty list.
     */
    fun toStorageUserServices(services: List<UserService>): List<UserServiceStorage> =
        services.map { service ->
            toStorageUserService(service)
        }

    /**
     * Storage-to-domain counterpart of toStorageUserServices, which also keeps list order.
     */
    fun toDomainUserServices(storages: List<UserServiceStorage>): List<UserService> =
        storages.map { storage ->
            toDomainUserService(storage)
        }
}
