package seat.code.emobility.api.booking.model

import seat.code.galnotec.api.booking.model.*
import com.squareup.moshi.Json as e_2

/**
 * The type is private, so it cannot be read from outside. Without input it stays UNKNOWN, value
 * 0.0 and code empty.
 */
data class BookingVoucherApiModel(
    @e_2(name = "type")
    private var typeString: BookingVoucherTypeApiModel = BookingVoucherTypeApiModel.UNKNOWN,
    @e_2(name = "value")
    val value: Double = 0.0,
    @e_2(name = "code")
    val code: String = "",
)
