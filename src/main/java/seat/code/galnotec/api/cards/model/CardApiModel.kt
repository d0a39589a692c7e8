package seat.code.galnotec.api.cards.model

import com.squareup.moshi.Json as e_2
import java.util.Date
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "cards")
data class CardApiModel(
    @e_2(name = "expirationDate") val expirationDate: Date = Date(),
    @e_2(name = "brand") val brand: CardTypeApiModel? = null,
    @e_2(name = "number") val number: String? = null,
    @e_2(name = "active") val active: Boolean = false
) : p_2()
