/*
 * Enumerates service categories, SHARING or RIDE_HAILING, plus an UNKNOWN value.
 */
package app.model

enum class ServiceCategory {
    SHARING,
    RIDE_HAILING,
    UNKNOWN
}
