/*
 * Holds the logbook form state with a default for every field, plus a derived completeness check.
 */
package app.logbook

data class LogbookUiState(
    val isLoading: Boolean = false,
    val destination: String = "",
    val tripReason: String = "",
    val visitedBusinessPartner: String = "",
    val showPhysicalKeyCheck: Boolean = false,
    val hasPhysicalKeyService: Boolean = false,
    val logbookShowsSubstitutionVehicle: Boolean = false,
    val logbookIsPersonalBooking: Boolean = false,
    val isVehicleSubstitution: Boolean = false,
    val error: LogbookError? = null,
) {
    /**
     * Needs a non-whitespace character in all three texts, so a destination of " " fails; the
     * Boolean flags are ignored.
     */
    val isComplete: Boolean
        get() = destination.isNotBlank() && tripReason.isNotBlank() && visitedBusinessPartner.isNotBlank()
}
