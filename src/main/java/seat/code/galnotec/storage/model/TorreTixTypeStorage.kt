/*
 * Enumerates before-booking and after-booking kinds, plus an UNKNOWN member.
 */
package seat.code.galnotec.storage.model

enum class TorreTixTypeStorage {
    AFTER_BOOKING,
    BEFORE_BOOKING,
    UNKNOWN
}
