/*
 * Two singleton states a slot can take: available or blocked.
 */
package app.agenda2

sealed interface SlotVariant {
    object Available : SlotVariant

    object Blocked : SlotVariant
}
