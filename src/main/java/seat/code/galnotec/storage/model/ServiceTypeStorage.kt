/*
 * Enumerates stored service kinds, with UNKNOWN as UserServiceStorage's default.
 */
package seat.code.galnotec.storage.model

enum class ServiceTypeStorage {
    STATION_BASED,
    FREE_FLOATING,
    UNKNOWN,
}
