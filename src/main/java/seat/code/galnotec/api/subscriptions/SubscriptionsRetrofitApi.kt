/*
 * Runs each Retrofit call synchronously and returns the deserialized body. Every method turns
 * network and parsing failures into AppException in the same way. IOException becomes code "500"
 * without being reported. JsonDataException is first passed to the exception reporter and then
 * rethrown with the UNPROCESSABLE_ENTITY code and the parser message.
 */
package seat.code.galnotec.api.subscriptions

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.subscriptions.model.CancelSubscriptionCommandApiModel
import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionsApiModel

internal class SubscriptionsRetrofitApi(
    private val service: SubscriptionsRetrofitService
) : SubscriptionsApi {

    override fun getMySubscriptions(): List<MySubscriptionApiModel> {
        try {
            // If body() is null, !! throws a NullPointerException, and neither catch block handles
            // it, so it reaches the caller unchanged.
            return service.getMySubscriptions().execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            // The report happens before the rethrow, so the original parser exception is logged
            // even though callers only see the AppException.
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getSubscription(subscriptionId: String): SubscriptionApiModel {
        try {
            return service.getSubscription(subscriptionId).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getActiveSubscriptions(): List<SubscriptionsApiModel> {
        try {
            return service.getActiveSubscriptions().execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    /**
     * The cancel command body is built from the same id that goes into the URL path.
     */
    override fun cancelSubscription(subscriptionId: String) {
        try {
            service.cancelSubscription(
                subscriptionId = subscriptionId,
                data = CancelSubscriptionCommandApiModel.create(subscriptionId)
            ).execute()
            // The returned Response is discarded. The only failures that reach the caller are
            // exceptions thrown by execute() or by the catch blocks.
            return
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
