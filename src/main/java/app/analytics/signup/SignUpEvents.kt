/*
 * Four sign-up events, each of which builds a new params map on every read. The invitation-code
 * and terms events carry the screen name and are tagged screens. The privacy and marketing events
 * send only a fixed checkbox label, and the code event sends the code exactly as passed.
 */
package app.analytics.signup

import analytics.AnalyticsEvent
import app.screen.TaggedScreen

/** The sign-up form's own analytics events. */
class InvitationCodeEnteredEvent(private val screen: String, private val code: String) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Code" to code)
}

class TermsCheckedEvent(private val screen: String) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = mapOf("Screen" to screen, "Checkbox" to "Terms and conditions")
}

class PrivacyCheckedEvent : AnalyticsEvent {
    override val params: Map<String, String>
        get() = mapOf("Checkbox" to "Privacy policy")
}

class MarketingCheckedEvent : AnalyticsEvent {
    override val params: Map<String, String>
        get() = mapOf("Checkbox" to "Marketing communications")
}
