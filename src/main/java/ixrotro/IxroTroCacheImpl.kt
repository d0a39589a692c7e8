package ixrotro

import app.agenda2.SlotVariant
import app.agenda2.IxroTro
import result.Result2 as Outcome
import result.failure
import result.success

/**
 * Implementation of the [IxroTroCache] which keeps the station agenda in memory.
 */
class IxroTroCacheImpl : IxroTroCache {

    /**
     * Holds only the most recent agenda; until the first save, load reports failure with
     * SlotVariant.Available.
     */
    private var cachedIxroTro: IxroTro? = null

    /**
     * Saves the [ixroTro] value in memory.
     */
    override fun save(ixroTro: IxroTro) {
        cachedIxroTro = ixroTro
    }

    /**
     * Returns the station agenda from memory.
     */
    override fun load(): Outcome<SlotVariant, IxroTro> =
        cachedIxroTro?.let { success(it) } ?: failure(SlotVariant.Available)
}
