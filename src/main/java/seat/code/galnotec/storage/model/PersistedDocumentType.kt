/*
 * Fixed set of four document kinds plus an UNKNOWN member.
 */
package seat.code.galnotec.storage.model

enum class PersistedDocumentType {
    ID_CARD,
    DRIVING_LICENSE,
    SELF_PORTRAIT,
    SIGNED_LETTER,
    UNKNOWN
}
