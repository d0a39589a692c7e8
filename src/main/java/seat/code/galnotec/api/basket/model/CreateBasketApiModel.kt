package seat.code.galnotec.api.basket.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Declares no fields of its own; all it holds comes from Resource.
 */
@JsonApi(type = "baskets")
class CreateBasketApiModel : Resource()
