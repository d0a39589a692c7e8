/*
 * Distance units: an UNKNOWN value and kilometres.
 */
package app.payment

enum class DistanceUnit {
    UNKNOWN,
    KILOMETERS,
}
