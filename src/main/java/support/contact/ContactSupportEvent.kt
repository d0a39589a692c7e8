package support.contact

/**
 * One-shot effects of the contact support screen: close it, or hand a contact channel to the
 * dialer, the mail app, the in-app webview, or (ShowError) an outside app by its link.
 */
sealed interface ContactSupportEvent {
    object Dismiss : ContactSupportEvent

    data class OpenDialer(val phoneNumber: String) : ContactSupportEvent

    data class SendEmail(val address: String) : ContactSupportEvent

    data class OpenWebview(val url: String) : ContactSupportEvent

    data class OpenWebpage(val url: String) : ContactSupportEvent

    data class ShowError(val message: String) : ContactSupportEvent
}
