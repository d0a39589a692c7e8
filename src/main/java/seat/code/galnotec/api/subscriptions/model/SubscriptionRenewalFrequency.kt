/*
 * Holds how often a subscription renews as a count of units, for example unit DAYS with value 30.
 */
package seat.code.galnotec.api.subscriptions.model

import json.JsonName

data class SubscriptionRenewalFrequency(
    @field:JsonName(name = "unit")
    val unit: Unit = Unit.UNKNOWN,

    @field:JsonName(name = "value")
    val value: Int = 0
) {
    val isUnknownUnit: Boolean get() = unit == Unit.UNKNOWN
    
    enum class Unit {
        @JsonName(name = "DAYS")
        DAYS,

        @JsonName(name = "MINUTES")
        MINUTES,

        /**
         * UNKNOWN is the default unit, with value defaulting to 0, and isUnknownUnit reports it.
         */
        UNKNOWN
    }
}
