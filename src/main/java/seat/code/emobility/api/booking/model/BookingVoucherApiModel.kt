/*
 * Describes a booking voucher for Moshi by type, value and code, defaulting to UNKNOWN, 0.0 and an
 * empty code.
 */
package seat.code.emobility.api.booking.model

import seat.code.galnotec.api.booking.model.*
import com.squareup.moshi.Json

data class BookingVoucherApiModel(
    @Json(name = "type")
    private var typeString: BookingVoucherTypeApiModel = BookingVoucherTypeApiModel.UNKNOWN,
    @Json(name = "value")
    val value: Double = 0.0,
    @Json(name = "code")
    val code: String = "",
)
