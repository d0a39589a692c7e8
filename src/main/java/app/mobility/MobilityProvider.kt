/*
 * Lists each recognised mobility provider with a fixed lowercase string key; UNKNOWN covers any
 * other provider under the key unknown.
 */
package app.mobility

/**
 * Enum representing known mobility providers.
 */
enum class MobilityProvider(
    val providerKey: String
) {
    SHARING_OS_PROVIDER("sharing-os"),
    CONTINENTAL("continental"),
    SITAEL("sitael"),
    OMNI("omni"),
    OMNI_DUCKT("omni-duckt"),
    ILOCKIT("ilockit"),
    SILENCE("silence"),
    OKAI("okai"),
    SEGWAY("segway"),
    UNKNOWN("unknown");
}
