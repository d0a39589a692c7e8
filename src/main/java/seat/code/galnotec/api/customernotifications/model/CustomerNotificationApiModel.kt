package seat.code.galnotec.api.customernotifications.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import java.util.Date

/**
 * Every property has a default, so the class also gets a no-argument constructor; createdOn then
 * falls back to the moment of construction.
 */
@g_2(type = "customer-notification")
data class CustomerNotificationApiModel(
    @field:e_2(name = "notificationType")
    val notificationType: String = "",
    @field:e_2(name = "createdOn")
    val createdOn: Date = Date(),
    @field:e_2(name = "readOn")
    val readOn: Date? = null,
    @field:e_2(name = "feedbackLevel")
    val feedbackLevel: FeedbackLevel = FeedbackLevel.INFO,
    @field:e_2(name = "title")
    val title: String = "",
    @field:e_2(name = "body")
    val body: String = "",
    @field:e_2(name = "service")
    val service: Service? = null
) : p_2() {

    enum class FeedbackLevel { IMPORTANT, SUCCESS, WARNING, INFO }

    /**
     * Both fields are nullable, so a Service with neither id nor name can be built.
     */
    data class Service(
        @field:e_2(name = "id")
        val id: String? = null,
        @field:e_2(name = "name")
        val name: String? = null
    )
}
