package seat.code.galnotec.api.basket.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Declares no fields of its own; all it holds comes from p_2.
 */
@g_2(type = "baskets")
class CreateBasketApiModel : p_2()
