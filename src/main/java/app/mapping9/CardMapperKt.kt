/*
 * Converts card API models into payment-domain cards, one at a time or lazily over a sequence.
 * Both entry points go through mapCard, which turns a missing number into an empty string and maps
 * the card type through toCardBrand.
 */
package app.mapping9

import app.payment.CardBrand
import app.payment.Card as PaymentCard
import seat.code.galnotec.api.cards.model.CardApiModel
import seat.code.galnotec.api.cards.model.CardTypeApiModel

internal fun CardApiModel.toCard(): PaymentCard = mapCard()

private fun CardApiModel.mapCard(): PaymentCard {
    return PaymentCard(
        expirationDate = expirationDate,
        brand = brand.toCardBrand(),
        number = number ?: "",
        active = active,
    )
}

private fun CardTypeApiModel?.toCardBrand(): CardBrand = when (this) {
    // A missing type and UNKNOWN both become CardBrand.UNKNOWN.
    null, CardTypeApiModel.UNKNOWN -> CardBrand.UNKNOWN
    CardTypeApiModel.VISA -> CardBrand.VISA
    CardTypeApiModel.MASTERCARD -> CardBrand.MASTERCARD
    CardTypeApiModel.DINERS -> CardBrand.DINERS
    CardTypeApiModel.PRIVADA -> CardBrand.PRIVADA
    CardTypeApiModel.AMEX -> CardBrand.AMEX
    CardTypeApiModel.JCB -> CardBrand.JCB
    CardTypeApiModel.UPI -> CardBrand.UPI
}

/**
 * Lazy: each card is converted only when the returned sequence is iterated.
 */
internal fun Sequence<CardApiModel>.mapCards(): Sequence<PaymentCard> =
    map {
        it.toCard()
    }
