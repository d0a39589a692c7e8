/*
 * Card JSON:API resource of type "cards"; absent attributes keep their defaults, so expirationDate
 * falls back to the moment the object is built.
 */
package seat.code.galnotec.api.cards.model

import com.squareup.moshi.Json
import java.util.Date
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "cards")
data class CardApiModel(
    @Json(name = "expirationDate") val expirationDate: Date = Date(),
    @Json(name = "brand") val brand: CardTypeApiModel? = null,
    @Json(name = "number") val number: String? = null,
    @Json(name = "active") val active: Boolean = false
) : Resource()
