package cards

import resources.R

/**
 * The texts of a card row of the payment method list.
 */
object CardStrings {
    val card_number: Int = R.string.payment_method_card_number
    val card_expiry: Int = R.string.payment_method_card_expiry
}
