package app.payment

/**
 * Value object holding a fee name, an amount and a Long fromSeconds count.
 */
data class Fee(
    val name: String,
    val amount: Double,
    val fromSeconds: Long,
)
