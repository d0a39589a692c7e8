/*
 * Models one customer notification as a JSON:API resource of type customer-notification, with
 * every attribute defaulted so a payload that omits one still builds an object.
 */
package seat.code.galnotec.api.customernotifications.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import java.util.Date

@JsonApi(type = "customer-notification")
data class CustomerNotificationApiModel(
    @field:Json(name = "notificationType")
    val notificationType: String = "",
    @field:Json(name = "createdOn")
    val createdOn: Date = Date(),
    @field:Json(name = "readOn")
    val readOn: Date? = null,
    @field:Json(name = "feedbackLevel")
    val feedbackLevel: FeedbackLevel = FeedbackLevel.INFO,
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "body")
    val body: String = "",
    @field:Json(name = "service")
    val service: Service? = null
) : Resource() {

    /**
     * The INFO default applies only when feedbackLevel is absent; a present value is matched
     * against these constant names.
     */
    enum class FeedbackLevel { IMPORTANT, SUCCESS, WARNING, INFO }

    data class Service(
        @field:Json(name = "id")
        val id: String? = null,
        @field:Json(name = "name")
        val name: String? = null
    )
}
