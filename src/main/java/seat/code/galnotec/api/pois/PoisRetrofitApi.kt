/*
 * Fetches POIs with a blocking Retrofit call and turns each caught failure into an AppException.
 */
package seat.code.galnotec.api.pois

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.pois.model.PoiApiModel
import seat.code.galnotec.api.reportException

class PoisRetrofitApi(private val service: PoisRetrofitService) : PoisApi {

    /**
     * Retrofit gives a null body for non-2xx responses, so HTTP error statuses also end as 500.
     */
    override fun getPois(): List<PoiApiModel> = try {
        // A missing body is mapped to AppException("500").
        service.getPois()
            .execute()
            .body() ?: throw AppException("500")
    } catch (e: IOException) {
        // I/O failures become 500 without being reported.
        throw AppException("500")
    } catch (e: JsonDataException) {
        // Malformed JSON is reported before being rethrown as an unprocessable-entity error.
        e.reportException(exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
}
