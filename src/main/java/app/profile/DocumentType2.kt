/*
 * Document kinds that profile documents and their configurations refer to.
 */
package app.profile

enum class DocumentType2 {
    ID_CARD,
    DRIVING_LICENSE,
    SELF_PORTRAIT,
    SIGNED_LETTER,
    UNKNOWN
}
