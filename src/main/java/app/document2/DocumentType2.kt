/*
 * Document sides, each with an order number; UNKNOWN carries 0, the rest 1 to 6.
 */
package app.document2

enum class DocumentType2(val order: Int) {
    ID_CARD(1),
    ID_CARD_BACK(2),
    DRIVING_LICENSE_FRONT(3),
    DRIVING_LICENSE_BACK(4),
    SELF_PORTRAIT(5),
    SIGNED_LETTER(6),
    UNKNOWN(0)
}
