/*
 * One contact channel: its kind, its value text, and whether it is shown.
 */
package app.projectconfig.domain

data class RemoteProjectContact(
    val type: ContactType,
    val value: String,
    val visible: Boolean
) {
    enum class ContactType {
        PHONE,
        FORM,
        CHAT,
        WHATSAPP,
        EMAIL
    }
}
