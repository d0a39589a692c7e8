/*
 * Value holding one card's expiry date, brand, number and active flag.
 */
package app.documents.model

import java.util.Date

data class Card(
    val expirationDate: Date,
    val brand: CardBrand,
    val number: String,
    val active: Boolean,
)
