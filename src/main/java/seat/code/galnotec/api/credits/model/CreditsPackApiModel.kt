/*
 * Maps a JSON:API pack resource describing a credits pack for sale: its name, status, sale window,
 * credit amount, price and VAT figures, highlight flag, display order, terms and currency code.
 * Every property has a default (INACTIVE status, display order 1), so Kotlin can build an instance
 * with no arguments. The sale window type is imported from the passes model package, and the JSON
 * key currency fills currencyCode.
 */
package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.passes.model.Purchasable

@JsonApi(
    type = "pack"
)
data class CreditsPackApiModel
constructor(
    @field:Json(name = "name")
    val name: String =
        "",

    @field:Json(name = "status")
    val status: Status =
        Status.INACTIVE,

    @field:Json(name = "purchasable")
    val purchasable: Purchasable =
        Purchasable(),

    @field:Json(name = "amount")
    val amount: Double =
        0.0,

    @field:Json(name = "price")
    val price: Double =
        0.0,

    @field:Json(name = "vat")
    val vat: Double =
        0.0,

    @field:Json(name = "highlighted")
    val highlighted: Boolean =
        false,

    @field:Json(name = "displayOrder")
    val displayOrder: Int =
        1,

    @field:Json(name = "termsAndConditions")
    val termsAndConditions: String =
        "",

    @field:Json(name = "currency")
    val currencyCode: String =
        ""

) : Resource()
