/*
 * Vehicle categories, with UNKNOWN for when none of the named kinds applies.
 */
package app.mobility

enum class VehicleType2 {
    CAR,
    MOTORCYCLE,
    BICYCLE,
    TALNOTOR,
    UNKNOWN
}
