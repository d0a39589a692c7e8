/*
 * Renewal frequency units, with UNKNOWN as an explicit fallback value.
 */
package subscriptions

enum class FrequencyUnit {
    DAYS, MINUTES, UNKNOWN
}
