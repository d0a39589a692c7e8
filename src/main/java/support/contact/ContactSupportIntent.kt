/*
 * The user's actions on the contact support screen. Most carry the target of one contact channel:
 * a phone number, an address, or a link.
 */
package support.contact

/**
 * What the user does on the contact support screen.
 */
sealed interface ContactSupportIntent {
    /**
     * Load carries no data, unlike the channel actions below.
     */
    object Load : ContactSupportIntent

    object NavigateBack : ContactSupportIntent

    data class CallPhone(val phone: String) : ContactSupportIntent

    data class OpenChat(val url: String) : ContactSupportIntent

    data class SendEmail(val email: String) : ContactSupportIntent

    data class OpenForm(val url: String) : ContactSupportIntent

    data class OpenWhatsApp(val url: String) : ContactSupportIntent
}
