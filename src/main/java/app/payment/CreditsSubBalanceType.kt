/*
 * Kinds of credit sub-balance; UNKNOWN ones are skipped when finding the earliest expiry.
 */
package app.payment

enum class CreditsSubBalanceType {
    TOP_UP,
    PACK,
    SUBSCRIPTION,
    UNKNOWN,
}
