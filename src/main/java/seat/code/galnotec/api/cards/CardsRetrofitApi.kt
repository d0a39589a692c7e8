/*
 * Fetches the card list by running the Retrofit call synchronously on the calling thread. Network
 * failures become an AppException, and responses that fail model mapping are reported before being
 * rethrown as one.
 */
package seat.code.galnotec.api.cards

import com.squareup.moshi.JsonDataException
import app.error.AppException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.cards.model.CardApiModel
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import java.io.IOException

class CardsRetrofitApi(private val service: CardsRetrofitService) : CardsApi {

    override fun get(): List<CardApiModel> {
        return try {
            service.get().execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            // The response body did not match the expected model
            reportException(e, exceptionReporter)
            // A missing exception message becomes an empty string, so the AppException always gets
            // non-null text.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
