/*
 * Sealed discount type that is also Chargeable; NoDiscount is a data-less singleton case.
 */
package booking5

import usecase.Chargeable

sealed interface Discountable: Chargeable {
    object NoDiscount: Discountable
}
