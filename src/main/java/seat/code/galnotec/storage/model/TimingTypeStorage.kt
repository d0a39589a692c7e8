package seat.code.galnotec.storage.model

/**
 * UNKNOWN is the default timingType in UserServiceStorage when no value is supplied.
 */
enum class TimingTypeStorage {
    REALTIME,
    SCHEDULED,
    UNKNOWN
}
