package seat.code.galnotec.api.notifications.model

import Gc.e_2
import kg.g_2
import kg.p_2
import java.util.Date

/**
 * Every field has a default, and notifiedOn falls back to the moment of construction.
 */
@g_2(type = "user-notification")
class NotificationApiModel(
    @e_2(name = "type")
    val notificationType: NotificationTypeApiModel = NotificationTypeApiModel.UNKNOWN,
    @e_2(name = "vehicleId")
    val vehicleId: String = "",
    @e_2(name = "notifiedOn")
    val notifiedOn: Date = Date()
) : p_2()
