package cards

import resources.R

/**
 * The card brand images of the payment method list.
 */
object CardIcons {
    val visa: Int = R.drawable.visa
    val mastercard: Int = R.drawable.mastercard
    val diners: Int = R.drawable.diners
    val generic: Int = R.drawable.generic
}
