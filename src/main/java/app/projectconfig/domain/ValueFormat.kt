/*
 * Sealed set of singleton value formats: text, number, date, email and phone.
 */
package app.projectconfig.domain

sealed class ValueFormat {
    object Text: ValueFormat()
    object Number: ValueFormat()
    object DateValue: ValueFormat()
    object Email: ValueFormat()
    object Phone: ValueFormat()
}
