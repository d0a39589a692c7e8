/*
 * Converts a CardApiModel into the domain Card. It copies expirationDate and active as they are
 * and replaces a null number with an empty string. It translates the API card type into a
 * CardBrand through a private helper that accepts a null type, so every card gets a brand.
 */
package app.cards

import app.documents.model.Card
import app.documents.model.CardBrand
import seat.code.galnotec.api.cards.model.CardApiModel
import seat.code.galnotec.api.cards.model.CardTypeApiModel

fun CardApiModel.toCard() = Card(
    expirationDate = this.expirationDate,
    brand = this.brand.toCardType(),
    number = this.number ?: "",
    active = active
)

/**
 * This when covers each enum constant plus null, so adding a constant to CardTypeApiModel stops
 * compilation until it is mapped here.
 */
private fun CardTypeApiModel?.toCardType() =
    when (this) {
        CardTypeApiModel.VISA -> CardBrand.VISA
        CardTypeApiModel.MASTERCARD -> CardBrand.MASTERCARD
        CardTypeApiModel.DINERS -> CardBrand.DINERS
        CardTypeApiModel.PRIVADA -> CardBrand.PRIVADA
        CardTypeApiModel.AMEX -> CardBrand.AMEX
        CardTypeApiModel.JCB -> CardBrand.JCB
        CardTypeApiModel.UPI -> CardBrand.UPI
        CardTypeApiModel.UNKNOWN -> CardBrand.UNKNOWN
        null -> CardBrand.UNKNOWN
    }
