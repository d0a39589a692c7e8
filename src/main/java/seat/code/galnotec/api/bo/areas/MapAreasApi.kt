/*
 * Declares a single call that returns the parking areas as a list.
 */
package seat.code.galnotec.api.bo.areas

import seat.code.galnotec.api.parkingarea.parkingarea.model.ParkingAreaApiModel

interface MapAreasApi {

  fun getAreas(): List<ParkingAreaApiModel>

}
