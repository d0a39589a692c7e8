package seat.code.galnotec.api.notifications.model

import com.squareup.moshi.Json as e_2

enum class NotificationTypeApiModel {
    @e_2(name = "maintenance")
    MAINTENANCE,
    @e_2(name = "unexpected-movement")
    UNEXPECTED_MOVEMENT,
    @e_2(name = "impact")
    IMPACT,
    @e_2(name = "fully-charged-battery")
    BATTERY_FULL,
    @e_2(name = "low-battery")
    BATTERY_LOW,
    @e_2(name = "out-battery")
    BATTERY_OUT,
    @e_2(name = "start-charging-battery")
    BATTERY_CHARGING,
    @e_2(name = "warning-battery")
    BATTERY_WARNING,
    /**
     * UNKNOWN carries no name annotation and is the default notificationType in
     * NotificationApiModel.
     */
    UNKNOWN
}
