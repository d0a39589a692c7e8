package booking7

/**
 * The selected service's booking limits in milliseconds (expiry is a point in time), as
 * ServiceTimingUseCase computes them, and the minimum lead time in minutes.
 */
data class ReservationLimits(
    private val expiryMillis: Long,
    private val warningMillis: Long,
    private val intervalMillis: Long,
    private val holdMillis: Long,
    private val holdMinutes: Long,
) {
    fun computeExpiryMillis() = expiryMillis
    fun computeWarningMillis() = warningMillis
    fun computeIntervalMillis() = intervalMillis
    fun computeHoldMillis() = holdMillis
    fun getHoldMinutes() = holdMinutes
}
