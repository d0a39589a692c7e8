/*
 * Document kinds, each with an order value: 1 to 4 for known kinds, 0 for UNKNOWN.
 */
package app.projectconfig.domain

enum class DocumentType2(val order: Int) {
    ID_CARD(1),
    DRIVING_LICENSE(2),
    SELF_PORTRAIT(3),
    SIGNED_LETTER(4),
    UNKNOWN(0)
}
