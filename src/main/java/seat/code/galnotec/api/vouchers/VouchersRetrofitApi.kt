/*
 * Implements the voucher operations by running each Retrofit call synchronously on the calling
 * thread and turning failures into AppException. Network I/O errors become the code "500" with no
 * message. JSON parsing errors are first reported through the exception reporter, then rethrown as
 * an unprocessable-entity error that carries the parser's message.
 */
package seat.code.galnotec.api.vouchers

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.vouchers.model.AddVoucherApiModel
import seat.code.galnotec.api.vouchers.model.VoucherApiModel

class VouchersRetrofitApi(private val service: VouchersRetrofitService) : VouchersApi {

    override fun addVoucherToUser(addVoucherApiModel: AddVoucherApiModel) {
        try {
            service.addVoucherToUser(addVoucherApiModel).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            // Only parse failures are reported; network failures are converted without any report.
            reportException(e, exceptionReporter)
            // The elvis operator keeps the message non-null when the parser supplies none.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getUserVouchers(): List<VoucherApiModel> =
        try {
            // Only the body is returned; the status code and headers are dropped.
            service.getUserVouchers().execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }

    override fun validatePerBooking(bookingId: String, voucherCode: String) {
        try {
            service.validatePerBooking(bookingId, voucherCode).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
