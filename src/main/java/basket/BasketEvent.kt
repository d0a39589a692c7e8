/*
 * Closed set of basket events; each one is a singleton object except the voucher event below.
 */
package basket

sealed class BasketEvent {
    object Refresh: BasketEvent()
    object Checkout: BasketEvent()
    object Dismiss: BasketEvent()
    object Retry: BasketEvent()
    object Load: BasketEvent()
    object Clear: BasketEvent()
    /**
     * As a data class, two events with equal voucher strings compare equal.
     */
    data class BasketNewVoucherApplied(val appliedVoucher: String): BasketEvent()
    object Open: BasketEvent()
    object Close: BasketEvent()
    object Submit: BasketEvent()
    object Reset: BasketEvent()
    object Back2: BasketEvent()
    object Expand: BasketEvent()
    object Collapse: BasketEvent()
}
