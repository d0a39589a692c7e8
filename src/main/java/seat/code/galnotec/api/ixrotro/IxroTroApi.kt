package seat.code.galnotec.api.ixrotro

import java.util.Date

import seat.code.galnotec.api.ixrotro.model.IxroTroApiModel

/**
 * Station agenda API, this API is used to fetch the agenda for a specific station.
 */
interface IxroTroApi {
    /** Fetch the agenda for a [stationId], from [from] to [to] */
    fun getIxroTro(stationId: String, from: Date, to: Date): IxroTroApiModel
}
