/*
 * Value object for a payment card; equality compares all four fields.
 */
package app.payment

import java.util.Date

data class Card(
    val expirationDate: Date,
    val brand: CardBrand,
    val number: String,
    val active: Boolean,
)
