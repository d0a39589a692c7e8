package ixrotro

import app.agenda2.SlotVariant
import app.agenda2.IxroTro
import result.Result2 as Outcome

/**
 * Application cache for the station agenda.
 */
interface IxroTroCache {

    /**
     * Saves the [ixroTro] value in the cache.
     */
    fun save(ixroTro: IxroTro)

    /**
     * Returns the station agenda from the cache.
     */
    fun load(): Outcome<SlotVariant, IxroTro>
}
