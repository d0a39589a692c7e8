/*
 * The non-null values a booking's intendedUse field may hold.
 */
package booking.model

enum class IntendedUse {
    PERSONAL,
    CORPORATE,
}
