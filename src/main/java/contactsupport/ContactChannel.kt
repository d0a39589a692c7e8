/*
 * Lists the support channels that a contact value can be keyed under.
 */
package contactsupport

enum class ContactChannel {
    PHONE,
    FORM,
    CHAT,
    WHATSAPP,
    EMAIL,
}
