package seat.code.galnotec.api.cards.model

import com.squareup.moshi.Json as e_2

/**
 * Brands are mapped from numeric string codes; the literal "unknown" maps to UNKNOWN.
 */
enum class CardTypeApiModel {
    @e_2(name = "1")
    VISA,
    @e_2(name = "2")
    MASTERCARD,
    @e_2(name = "6")
    DINERS,
    @e_2(name = "7")
    PRIVADA,
    @e_2(name = "8")
    AMEX,
    @e_2(name = "9")
    JCB,
    @e_2(name = "22")
    UPI,
    @e_2(name = "unknown")
    UNKNOWN
}
