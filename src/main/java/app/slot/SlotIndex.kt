/*
 * Exposes the integer constants ONE and ZERO through a named companion object.
 */
package app.slot

class SlotIndex
{
	companion object ONE_INDEX_HOLDER
	{
		val ONE: Int = 1
		val ZERO: Int = 0
	}
}
