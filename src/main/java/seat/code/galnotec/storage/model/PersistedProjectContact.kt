/*
 * Persisted contact channel that pairs a Type with its value and a visibility flag.
 */
package seat.code.galnotec.storage.model

data class PersistedProjectContact(
    val type: Type,
    val value: String,
    val visible: Boolean
) {
    enum class Type {
        PHONE,
        FORM,
        CHAT,
        WHATSAPP,
        EMAIL
    }
}
