/*
 * Lists document subtypes, each paired with a string equal to its constant name.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

/**
 * Has no SerializedName annotations, so Gson matches by constant name, which here always equals
 * value.
 */
enum class SubType(val value: String){
    ID("ID"),

    PASSPORT("PASSPORT"),

    RESIDENCE_PERMIT("RESIDENCE_PERMIT"),

    DRIVING_LICENSE("DRIVING_LICENSE"),

    HEALTH_CARD("HEALTH_CARD"),

    VISA("VISA"),

    IBAN("IBAN"),

    CHEQUE("CHEQUE"),

    ADDRESS("ADDRESS"),

    TAX("TAX"),

    PAY("PAY"),

    CREDIT_CARD("CREDIT_CARD"),

    PORTRAIT("PORTRAIT"),

    COMPANY("COMPANY"),

    COMPANY_REG_CERT("COMPANY_REG_CERT"),

    CAR_REGISTRATION("CAR_REGISTRATION"),

    LIVENESS("LIVENESS"),

    /**
     * UNKNOWN is an ordinary constant; nothing here maps unlisted strings to it.
     */
    UNKNOWN("UNKNOWN");
    override fun toString(): String {
        return value
    }
}
