package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json as e_2
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

/**
 * No id is set here, and an absent list becomes empty.
 */
@JsonApiType(type = "user-rfid-card")
data class UserCardsApiModel(
        @field:e_2(name = "cardNumbers")
        val cards: List<String> = emptyList()
) : JsonApiResource()
