package seat.code.galnotec.api.parkingarea.parkingarea

import seat.code.galnotec.api.parkingarea.parkingarea.model.AreaApiModel

/**
 * Parking areas API.
 */
interface ParkingAreasApi {

    /**
     * Returns list of available areas.
     */
    fun getAreas(): List<AreaApiModel>
}
