/*
 * Represents support contact details as UI state: no contact, unavailable, or a success holding
 * optional channels.
 */
package support.contact

import app.state.UiState

sealed interface ContactInfo : UiState {

    object NoContact : ContactInfo

    object Unavailable : ContactInfo

    data class Success(
        val phone: String?,
        val email: String?,
        val chatUrl: String?,
        val formUrl: String?,
        val whatsAppUrl: String?,
    ) : ContactInfo

    companion object {
        /**
         * The fallback is Unavailable, not NoContact.
         */
        val fallback: ContactInfo = Unavailable
    }
}
