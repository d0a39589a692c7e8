/*
 * Maps a JSON:API user-notification resource to its kind, vehicle id and time; the defaults let it
 * be built with no arguments, with the time then being the moment of construction.
 */
package seat.code.galnotec.api.notifications.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import java.util.Date

@JsonApi(type = "user-notification")
class NotificationApiModel(
    @Json(name = "type")
    val notificationType: NotificationTypeApiModel = NotificationTypeApiModel.UNKNOWN,
    @Json(name = "vehicleId")
    val vehicleId: String = "",
    @Json(name = "notifiedOn")
    val notifiedOn: Date = Date()
) : Resource()
