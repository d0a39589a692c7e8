/*
 * Lists trip shapes, with UNKNOWN as the default in UserServiceStorage.
 */
package seat.code.galnotec.storage.model

enum class TripTopologyStorage {
    ROUND_TRIP,
    ONE_WAY,
    UNKNOWN
}
