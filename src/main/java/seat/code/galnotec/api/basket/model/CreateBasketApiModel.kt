package seat.code.galnotec.api.basket.model

import kg.g_2
import kg.p_2

/**
 * Declares no fields of its own; all it holds comes from p_2.
 */
@g_2(type = "baskets")
class CreateBasketApiModel : p_2()
