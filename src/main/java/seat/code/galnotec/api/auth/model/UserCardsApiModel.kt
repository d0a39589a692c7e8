/*
 * Maps a list of card number strings, under the JSON key cardNumbers, to a user-rfid-card JSON:API
 * resource. The list defaults to empty.
 */
package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "user-rfid-card")
data class UserCardsApiModel(
        @field:Json(name = "cardNumbers")
        val cards: List<String> = emptyList()
) : JsonApiResource()
