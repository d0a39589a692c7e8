/*
 * Whole-document kinds; the remote mapper falls back to UNKNOWN for anything unmapped.
 */
package app.document2

enum class ParentDocumentType {
    ID_CARD,
    DRIVING_LICENSE,
    SELF_PORTRAIT,
    SIGNED_LETTER,
    UNKNOWN
}
