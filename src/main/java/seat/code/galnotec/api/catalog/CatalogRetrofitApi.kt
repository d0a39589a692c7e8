/*
 * Implements CatalogApi by running the Retrofit call synchronously, which blocks the calling
 * thread, and returning the parsed body. Network I/O failures become an AppException without being
 * reported. Malformed JSON is first reported through exceptionReporter and then rethrown as an
 * unprocessable-entity AppException that carries the parser message.
 */
package seat.code.galnotec.api.catalog

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.util.Date
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.catalog.model.CatalogItemApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

class CatalogRetrofitApi(
    private val service: CatalogRetrofitService
) : CatalogApi {

    override fun getCatalog(
        startTrip: Date,
        endTrip: Date,
        stationId: String,
        intendedUse: IntendedUseApiModel?
    ): List<CatalogItemApiModel> = try {
        service.getCatalog(startTrip, endTrip, stationId, intendedUse)
            .execute()
            .body()!!
    } catch (e: IOException) {
        // Network failure
        throw AppException("500")
    } catch (e: JsonDataException) {
        // Malformed response body
        reportException(e, exceptionReporter)
        // Falls back to an empty message when the parser supplies none.
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
}
