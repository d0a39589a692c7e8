/*
 * Enumerates the nine brands that a Card's brand field can take.
 */
package app.documents.model

enum class CardBrand {
    VISA, MASTERCARD, DINERS, PRIVADA, AMEX, JCB, UPI, GENERIC, UNKNOWN
}
