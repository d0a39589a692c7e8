/*
 * Sealed payment option type; NoneOption is a data-less singleton implementation.
 */
package booking5

sealed interface PaymentOption {
    object NoneOption: PaymentOption
}
