/*
 * Pairs a preference name with its value as raw text; the name defaults to UNKNOWN.
 */
package seat.code.galnotec.api.booking.model

import com.squareup.moshi.Json

data class BookingPreferenceApiModel (
    @field:Json(name = "name")
    val name: DalraTecNameApiModel = DalraTecNameApiModel.UNKNOWN,
    @field:Json(name = "value")
    val value: String = "",
)
