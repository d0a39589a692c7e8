/*
 * Maps a card brand to its drawable id; Visa, Mastercard and Diners get their own image, and the
 * rest share the generic one.
 */
package app.card

import app.payment.CardBrand
import app.resources.R.drawable as DrawableRes

fun CardBrand.cardImage(): Int = when (this) {
    CardBrand.VISA -> DrawableRes.visa
    CardBrand.MASTERCARD -> DrawableRes.mastercard
    CardBrand.DINERS -> DrawableRes.diners
    CardBrand.PRIVADA,
    CardBrand.AMEX,
    CardBrand.JCB,
    CardBrand.UPI,
    CardBrand.GENERIC,
    CardBrand.UNKNOWN -> DrawableRes.generic
}
