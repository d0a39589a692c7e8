/*
 * Pairs a description text with the language it is written in.
 */
package seat.code.galnotec.api.tariff.model

import json.JsonName

data class TariffDescriptionApiModel(
    @JsonName(name = "language") val language: String,
    @JsonName(name = "value") val value: String
)
