/*
 * Marks a value as an amount or a percentage, or UNKNOWN.
 */
package app.payment

enum class ValueType {
    AMOUNT,
    PERCENT,
    UNKNOWN,
}
