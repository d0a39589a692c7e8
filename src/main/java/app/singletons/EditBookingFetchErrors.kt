package app.singletons

// Why the edit form could not load a booking (EditBookingViewModel.getReservationDetails).
internal object MissingStationType

internal object NoOperationalStations

internal object MissingStationId
