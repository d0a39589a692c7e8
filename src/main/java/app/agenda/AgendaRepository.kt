/*
 * Defines reading agenda data from a cache, or for one station between two dates.
 */
package app.agenda

import app.agenda2.SlotVariant
import app.agenda2.IxroTro
import result.Result2
import java.util.Date

interface AgendaRepository {

  fun getCachedAgenda(): Result2<SlotVariant, IxroTro>

  fun getIxroTro(
    stationId: String,
    from: Date,
    to: Date
  ): Result2<SlotVariant, IxroTro>

}
