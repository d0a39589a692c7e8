/*
 * Wraps the Retrofit service's synchronous calls for both pass lists, returning the parsed body
 * and turning network and JSON-shape failures into AppException codes that callers can handle.
 */
package seat.code.galnotec.api.passes

import app.error.AppException
import com.squareup.moshi.JsonDataException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.passes.model.PassApiModel
import seat.code.galnotec.api.passes.model.PassPurchasedOrderApiModel
import seat.code.galnotec.api.reportException
import java.io.IOException

internal class PassesRetrofitApi(
        private val service: PassesRetrofitService
) : PassesApi {

    override fun getPasses(): List<PassApiModel> = try {
        // execute() blocks the calling thread until the response arrives and is converted.
        service.getPasses().execute().body()!!
    } catch (e: IOException) {
        // Transport failures become code "500"; JSON that doesn't match the model is reported
        // first, then rethrown with Moshi's message.
        throw AppException("500")
    } catch (e: JsonDataException) {
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }

    override fun getMyPasses(): List<PassPurchasedOrderApiModel> = try {
        service.getMyPasses().execute().body()!!
    } catch (e: IOException) {
        throw AppException("500")
    } catch (e: JsonDataException) {
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
}
