/*
 * Card brands, each mapped in JSON to the string in its @Json name rather than the constant name.
 */
package seat.code.galnotec.api.cards.model

import com.squareup.moshi.Json

enum class CardTypeApiModel {
    @Json(name = "1")
    VISA,
    @Json(name = "2")
    MASTERCARD,
    @Json(name = "6")
    DINERS,
    @Json(name = "7")
    PRIVADA,
    @Json(name = "8")
    AMEX,
    @Json(name = "9")
    JCB,
    @Json(name = "22")
    UPI,
    @Json(name = "unknown")
    UNKNOWN
}
