/*
 * Enumerates three document types: identity card, passport and an UNKNOWN value.
 */
package kyc3

enum class DocumentType2 {
    ID_CARD,
    PASSPORT,
    UNKNOWN
}
