/*
 * Fetches parking areas synchronously through the Retrofit service and turns failures into
 * AppException. A network IOException becomes the code "500", while malformed JSON is reported and
 * becomes UNPROCESSABLE_ENTITY carrying the parser's message, or an empty string if the message is
 * null.
 */
package seat.code.galnotec.api.bo.areas

import app.error.AppException
import com.squareup.moshi.JsonDataException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.parkingarea.parkingarea.model.ParkingAreaApiModel
import seat.code.galnotec.api.reportException
import java.io.IOException

class MapAreasRetrofitApi(
  private val service: MapAreasRetrofitService,
) : MapAreasApi {

  override fun getAreas(): List<ParkingAreaApiModel> = try {
    service.getParkingAreas().execute().body()!!
  } catch (e: IOException) {
    throw AppException("500")
  } catch (e: JsonDataException) {
    reportException(e, exceptionReporter)
    throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
  }

}
