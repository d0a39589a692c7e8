/*
 * Fee codes, each carrying its lowercase string value.
 */
package app.payment

enum class FeeCode(val value: String) {
    UNLOCK_FEE("unlock_fee"),
}
