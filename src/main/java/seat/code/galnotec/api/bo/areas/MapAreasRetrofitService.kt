/*
 * Retrofit declaration of a GET on /api-bo/areas that returns a Call for a list of parking areas.
 */
package seat.code.galnotec.api.bo.areas

import retrofit2.Call
import seat.code.galnotec.api.parkingarea.parkingarea.model.ParkingAreaApiModel
import retrofit2.http.GET

interface MapAreasRetrofitService {

  @GET("/api-bo/areas")
  fun getParkingAreas(): Call<List<ParkingAreaApiModel>>

}
