package booking5

// The cost breakdown of a trip, split into active and paused time.
data class Cost(
    val activeSeconds: Long,
    val pausedSeconds: Long,
    val perActiveTime: Double,
    val perPausedTime: Double,

    val currency: String,
    val totalAmount: Double,

    val voucherDiscount: VoucherDiscount?,
    val passDiscount: PassDiscount?,

    val redeemedCredits: Double,

    val chargedCashAmount: Double,
)
