/*
 * Three vehicle categories: CITY, CARGO and UNKOWN.
 */
package app.mobility

enum class VehicleCategory { CITY, CARGO, UNKOWN }
