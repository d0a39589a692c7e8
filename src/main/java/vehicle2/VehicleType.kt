/*
 * Lists the four categories that a Vehicle's vehicleType can take.
 */
package vehicle2

/**
 * Vehicle categories.
 */
enum class VehicleType {
    BICYCLE,
    MOTORCYCLE,
    CAR,
    TALNOTOR
}
