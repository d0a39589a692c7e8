/*
 * Runs the Retrofit call on the calling thread and turns transport or parsing failures into
 * AppException.
 */
package seat.code.galnotec.api.tariff

import com.squareup.moshi.JsonDataException
import app.error.AppException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.tariff.model.TariffApiModel

internal class TariffRetrofitApi(private val service: TariffRetrofitService) : TariffApi {
    override fun getTariffs(): List<TariffApiModel> = try {
        // A null body, which Retrofit gives for non-2xx responses, also becomes code 500.
        service.getTariffs().execute().body() ?: throw AppException("500")
    } catch (ex: IOException) {
        throw AppException("500")
    } catch (e: JsonDataException) {
        // Only malformed JSON is reported before being rethrown.
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
}
