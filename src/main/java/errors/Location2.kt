package errors

/**
 * A position fix of the device, in degrees.
 */
data class Location2(
    val latitude: Double,
    val longitude: Double
)
