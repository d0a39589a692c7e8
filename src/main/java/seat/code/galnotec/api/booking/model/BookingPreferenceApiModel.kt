package seat.code.galnotec.api.booking.model

import com.squareup.moshi.Json as e_2

/**
 * Both fields have defaults, so a preference built without a name gets UNKNOWN.
 */
data class BookingPreferenceApiModel (
    @field:e_2(name = "name")
    val name: DalraTecNameApiModel = DalraTecNameApiModel.UNKNOWN,
    @field:e_2(name = "value")
    val value: String = "",
)
