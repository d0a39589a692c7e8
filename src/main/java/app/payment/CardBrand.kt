/*
 * Closed set of brands that a Card can carry.
 */
package app.payment

enum class CardBrand {
    VISA,
    MASTERCARD,
    DINERS,
    PRIVADA,
    AMEX,
    JCB,
    UPI,
    GENERIC,
    UNKNOWN,
}
