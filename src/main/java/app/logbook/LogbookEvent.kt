/*
 * Lists the logbook inputs as a sealed class: load, save and clear requests carry no data, while
 * each change event carries one new text or Boolean value.
 */
package app.logbook

sealed class LogbookEvent {
    object LoadRequested : LogbookEvent()
    object SaveRequested : LogbookEvent()
    data class OnDestinationChanged(val destination: String) : LogbookEvent()
    data class OnPhysicalKeyServiceChanged(val hasPhysicalKeyService: Boolean) : LogbookEvent()
    data class OnSubstitutionVehicleChanged(val isVehicleSubstitution: Boolean) : LogbookEvent()
    data class OnTripReasonChanged(val tripReason: String) : LogbookEvent()
    data class OnVisitedBusinessPartnerChanged(val visitedBusinessPartner: String) : LogbookEvent()
    object ClearRequested : LogbookEvent()
}
