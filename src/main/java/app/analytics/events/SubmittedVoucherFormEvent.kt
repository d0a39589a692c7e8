/*
 * Analytics event for a submitted voucher form, reporting the screen, the result name and the
 * voucher code that was entered.
 */
package app.analytics.events

import app.screen.TaggedScreen
import analytics.AnalyticsEvent

data class SubmittedVoucherFormEvent(
    private val screen: String,
    private val result: ResultStatus,
    private val reason: String? = null,
    private val voucherCode: String,
) : AnalyticsEvent, TaggedScreen {
    override val params: Map<String, String>
        get() = if(reason == null) {
            mapOf(
                "Screen" to screen,
                "Result" to result.name,
                "Voucher Entered" to voucherCode,
            )
        }else{
            mapOf(
                "Screen" to screen,
                "Result" to result.name,
                "Reason" to reason,
                "Voucher Entered" to voucherCode,
            )
        }

    companion object
}
