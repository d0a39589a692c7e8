/*
 * Pairs a language string with text; Tariff.getDescription matches on it.
 */
package app.payment

data class TariffDescription(
    val language: String,
    val value: String
)
