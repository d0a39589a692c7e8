/*
 * Implements the order operations by running each Retrofit call synchronously on the calling
 * thread and turning failures into AppException. Transport errors become code 500. Malformed JSON
 * is first passed to reportException and then becomes an unprocessable-entity error carrying the
 * parser message, or an empty message when there is none.
 */
package seat.code.galnotec.api.order

import com.squareup.moshi.JsonDataException
import app.error.AppException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.order.model.OrderApiModel
import seat.code.galnotec.api.order.model.OrderDetailApiModel
import seat.code.galnotec.api.order.model.RetryOrderCommandApiModel
import seat.code.galnotec.api.reportException
import java.io.IOException

class OrderRetrofitApi(private val service: OrderRetrofitService) : OrderApi {

    override fun getDetailedOrder(productId: String): List<OrderDetailApiModel> {
        try {
            // Retrofit gives a null body for a non-success response, so a 404, for example, also
            // ends as code 500.
            return service.getDetailedOrder(productId).execute().body() ?: throw AppException("500")

        } catch (io: IOException) {
            throw AppException("500")
        } catch (m: JsonDataException) {
            reportException(m, exceptionReporter = exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, message = m.message ?: "")
        }
    }

    override fun getUnpaidOrders(): List<OrderApiModel> {
        try {
            // Passes true explicitly, so only unpaid orders are requested.
            return service.getOrders(true).execute().body() ?: throw AppException("500")
        } catch (io: IOException) {
            throw AppException("500")
        } catch (m: JsonDataException) {
            reportException(m, exceptionReporter = exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, message = m.message ?: "")
        }
    }

    override fun retryPendingOrder(orderId: String) {
        try {
            val body = RetryOrderCommandApiModel.create(orderId = orderId)
            // The returned response is discarded, so only exceptions thrown by execute() reach the
            // caller.
            service.retryOrder(id = orderId, retryOder = body).execute()
        } catch (io: IOException) {
            throw AppException("500")
        } catch (m: JsonDataException) {
            reportException(m, exceptionReporter = exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, message = m.message ?: "")
        }
    }
}
