/*
 * JSON:API resource of type pass-purchase-order holding the creation time, order number, the
 * nested pass and the bookings related as its uses. The pass stays private, and callers read it
 * through flattened computed properties.
 */
package seat.code.galnotec.api.purchases.model

import json.JsonName
import java.util.Date
import jsonapi.JsonApiType
import jsonapi.ToManyRelation
import seat.code.emobility.api.booking.model.BookingApiModel

@JsonApiType(type = "pass-purchase-order")
data class PassPurchaseOrderApiModel(
    @field:JsonName(name = "createdOn") val createdOn: Date = Date(),
    @field:JsonName(name = "orderNumber") val orderNumber: String = "",
    @field:JsonName(name = "pass") private val embeddedPass: EmbeddedPassApiModel = EmbeddedPassApiModel(),
    @field:JsonName(name = "uses") val tripsDone: ToManyRelation<BookingApiModel>? = null,
) : PurchaseOrder() {
    /**
     * Each getter reads through to the private pass on every access instead of keeping its own
     * stored copy.
     */
    val name get() = embeddedPass.name
    val passValidityPeriodDuration get() = embeddedPass.validityPeriod.duration
    val passValidityPeriodMaximumTrips get() = embeddedPass.validityPeriod.maximumTrips
    val passValidityPeriodStartsOn get() = embeddedPass.validityPeriod.startsOn
    val passCurrencyCode get() = embeddedPass.currency
    /**
     * Zero when the uses relation is absent, otherwise the number of related bookings.
     */
    val tripsDoneCount get() = tripsDone?.size ?: 0
    val passTariffBeforePrice get() = embeddedPass.tariffBefore.price
    val passTariffBeforeFraction get() = embeddedPass.tariffBefore.fraction
    /**
     * Null when the pass has no after-switch tariff.
     */
    val passTariffAfterPrice get() = embeddedPass.tariffAfter?.price
    val passTariffAfterFraction get() = embeddedPass.tariffAfter?.fraction
    val passMaximumDailyTrips get() = embeddedPass.maximumDailyTrips
    val passTariffSwitchesAfter get() = embeddedPass.tariffSwitchesAfter
    val renewable get() = embeddedPass.renewable
}
