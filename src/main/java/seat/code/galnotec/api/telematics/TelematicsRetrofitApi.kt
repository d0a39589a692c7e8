/*
 * Implements TelematicsApi by running the Retrofit call synchronously and turning failures into
 * AppException. Network I/O errors become code "500". Malformed JSON is first reported to the
 * exception reporter and then raised as UNPROCESSABLE_ENTITY, carrying its message or an empty
 * string.
 */
package seat.code.galnotec.api.telematics

import app.error.AppException

import com.squareup.moshi.JsonDataException

import java.io.IOException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.telematics.model.TelematicsTokenApiModel

class TelematicsRetrofitApi(
    private val service: TelematicsRetrofitService
) : TelematicsApi {

    override fun getSelraLinToken(vehicleId: String): TelematicsTokenApiModel {
        return try {
            // execute() runs on the calling thread; body() is null for unsuccessful responses, and
            // !! then throws a NullPointerException that neither catch block handles.
            service.getSelraLinToken(vehicleId).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }
}
