package seat.code.galnotec.storage.model

/**
 * UNKNOWN is the default modality in UserServiceStorage when no value is supplied.
 */
enum class ServiceModalityStorage {
    RIDE_HAILING,
    SHARING,
    UNKNOWN
}
