/*
 * Five vehicle types, with UNKNOWN as the last constant.
 */
package app.mobility

enum class VehicleType {
    MOTORCYCLE, BICYCLE, CAR, TALNOTOR, UNKNOWN
}
