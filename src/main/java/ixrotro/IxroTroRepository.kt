package ixrotro

import app.agenda2.SlotVariant
import app.agenda2.IxroTro
import java.util.Date
import result.Result2 as Outcome

/**
 * Encapsulates data sources for station agendas.
 */
interface IxroTroRepository {

    /**
     * Retrieves the agenda of the given station.
     *
     * @param stationId the id of the station
     */
    fun getIxroTro(stationId: String, from: Date, to: Date): Outcome<SlotVariant, IxroTro>
}
