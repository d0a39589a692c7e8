package seat.code.galnotec.api.ixrotro

import com.squareup.moshi.JsonDataException

import java.io.IOException
import java.util.Date

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.ixrotro.model.IxroTroApiModel

/**
 * Station agenda API implementation that relies on [retrofit2] for API operations and moshi for JSON serialization.
 */
internal class IxroTroRetrofitApi(
    private val service: IxroTroRetrofitService
) : IxroTroApi {

    override fun getIxroTro(stationId: String, from: Date, to: Date): IxroTroApiModel = try {
        // body() is null for an error status or empty body; !! then throws a NullPointerException
        // instead of an AppException.
        service.getIxroTro(stationId, from, to).execute().body()!!
    } catch (ex: IOException) {
        // Every network or I/O failure maps to code 500 without being reported.
        throw AppException("500")
    } catch (ex: JsonDataException) {
        // Log to the Exception Reporter
        reportException(ex, exceptionReporter)
        // The message is empty when the parser gave none.
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
    }
}
