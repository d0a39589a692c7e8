/*
 * Maps a JSON API resource of type tariffs to Kotlin properties, each annotated with its attribute
 * name and given a default so the model can be built without every value.
 */
package seat.code.galnotec.api.tariff.model

import jsonapi.JsonApiResource
import jsonapi.Type
import json.JsonName

/**
 * The attribute rates is exposed as distanceRates, and deposit stays null unless supplied.
 */
@Type(type = "tariffs")
data class TariffApiModel(
    @JsonName(name = "name") val name: String = "",
    @JsonName(name = "currency") val currency: String = "",
    @JsonName(name = "vat") val vat: Double = 0.0,
    @JsonName(name = "descriptions") val descriptions: List<TariffDescriptionApiModel> = emptyList(),
    @JsonName(name = "timeRates") val timeRates: List<TariffTimeRateApiModel> = emptyList(),
    @JsonName(name = "rates") val distanceRates: List<TariffDistanceRateApiModel> = emptyList(),
    @JsonName(name = "fees") val fees: List<TariffFeeApiModel> = emptyList(),
    @JsonName(name = "deposit") val deposit: TariffDepositApiModel? = null
) : JsonApiResource()
