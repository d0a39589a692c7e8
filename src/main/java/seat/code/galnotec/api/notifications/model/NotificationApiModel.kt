package seat.code.galnotec.api.notifications.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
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
