/*
 * Immutable value holding a credits amount as a Double.
 */
package domain.model

data class CreditsBalance(
    val amount: Double
)
