package app.kyc

/**
 * Configuration of a document, its parent type and whether it
 * should appear in the registration flow.
 */
data class RemoteDocumentConfiguration(
    val id: String,
    val parentType: DocumentParentType,
    val visibleInRegistration: Boolean,
) {
    /**
     * Nested, so outside code names it via RemoteDocumentConfiguration; UNKNOWN has ordinal 4.
     */
    enum class DocumentParentType {
        ID_CARD,
        DRIVING_LICENSE,
        SELF_PORTRAIT,
        SIGNED_LETTER,
        UNKNOWN
    }
}
