/*
 * Groups the optional support channels; any of the five may be null.
 */
package app.contact

data class ContactSupport(
    val phone: String?,
    val email: String?,
    val chatUrl: String?,
    val formUrl: String?,
    val whatsAppUrl: String?
)
