/*
 * Holds a subscription benefit as a type and a string value, which nothing in this class
 * interprets.
 */
package seat.code.galnotec.api.subscriptions.model

import json.JsonName

data class SubscriptionPerk(
    @field:JsonName(name = "type")
    val type: Type = Type.UNKNOWN,

    @field:JsonName(name = "value")
    val value: String = "",
) {
    val isUnknownType: Boolean get() = type == Type.UNKNOWN
    
    enum class Type {
        @JsonName(name = "CREDITS")
        CREDITS,

        /**
         * UNKNOWN is the default type and, unlike CREDITS, has no JsonName.
         */
        UNKNOWN,
    }
}
