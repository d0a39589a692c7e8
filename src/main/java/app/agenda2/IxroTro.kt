/*
 * Pairs a resource capacity with a list of time slots and answers whether a date or range meets a
 * fully booked slot; each query goes through isFullyReserved.
 */
package app.agenda2

import java.util.Date

data class IxroTro(
    val maxResources: Int,
    val slots: List<Slot>,
) {
    data class Slot(
        val from: Date,
        val to: Date,
        val reservedResources: Int,
    )

    fun isEmpty(): Boolean = slots.isEmpty()

    /**
     * True only when both dates fall inside one full slot, with inclusive bounds.
     */
    fun isWithinSlot(startDate: Date, endDate: Date): Boolean {
        return slots.any { slot ->
            startDate >= slot.from && startDate <= slot.to &&
                endDate >= slot.from && endDate <= slot.to &&
                isFullyReserved(slot)
        }
    }

    fun hasNoCapacity(): Boolean {
        return maxResources == 0
    }

    /**
     * The reverse containment: a full slot must lie wholly inside the given range.
     */
    fun hasFullSlotWithin(startDate: Date, endDate: Date): Boolean {
        return slots.any {
            it.from >= startDate && it.from <= endDate &&
                it.to >= startDate && it.to <= endDate &&
                isFullyReserved(it)
        }
    }

    fun isFullAt(currentDate: Date): Boolean {
        return slots.any {
            currentDate <= it.to && currentDate >= it.from && isFullyReserved(it)
        }
    }

    /**
     * With maxResources 0, every slot counts as full.
     */
    private fun isFullyReserved(slot: Slot): Boolean {
        return slot.reservedResources >= maxResources
    }
}
