package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.passes.model.Purchasable

@g_2(
    type = "pack"
)
/**
 * Purchasable is imported from the passes package, not this one. With no arguments, status is
 * INACTIVE and displayOrder is 1.
 */
data class CreditsPackApiModel
/**
 * The property currencyCode is stored under the name currency.
 */
constructor(
    @field:e_2(name = "name")
    val name: String =
        "",

    @field:e_2(name = "status")
    val status: Status =
        Status.INACTIVE,

    @field:e_2(name = "purchasable")
    val purchasable: Purchasable =
        Purchasable(),

    @field:e_2(name = "amount")
    val amount: Double =
        0.0,

    @field:e_2(name = "price")
    val price: Double =
        0.0,

    @field:e_2(name = "vat")
    val vat: Double =
        0.0,

    @field:e_2(name = "highlighted")
    val highlighted: Boolean =
        false,

    @field:e_2(name = "displayOrder")
    val displayOrder: Int =
        1,

    @field:e_2(name = "termsAndConditions")
    val termsAndConditions: String =
        "",

    @field:e_2(name = "currency")
    val currencyCode: String =
        ""

) : p_2()
