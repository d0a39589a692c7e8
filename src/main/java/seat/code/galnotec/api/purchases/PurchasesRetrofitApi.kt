/*
 * Implements the purchase contract by building JSON:API request bodies, running each Retrofit call
 * synchronously on the calling thread, and turning failures into AppException. I/O failures become
 * an AppException with code "500". Malformed JSON is first reported through exceptionReporter and
 * then becomes an UNPROCESSABLE_ENTITY error carrying the parser message. Only getPassById reads a
 * response body; the other methods finish normally whenever no exception is thrown.
 */
package seat.code.galnotec.api.purchases

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.purchases.mapper.mapToSupportedPurchaseOrder
import seat.code.galnotec.api.purchases.model.ConfirmBasketApiModel
import seat.code.galnotec.api.purchases.model.IdApiModel
import seat.code.galnotec.api.purchases.model.PassPurchaseOrderApiModel
import seat.code.galnotec.api.purchases.model.PurchaseApiModel
import seat.code.galnotec.api.reportException

internal class PurchasesRetrofitApi(private val service: PurchasesRetrofitService) : PurchasesApi {
    /**
     * The suppression applies because the caught exception is not attached as the cause of the
     * thrown AppException.
     */
    @Suppress("SwallowedException")
    override fun getPassById(id: String): PassPurchaseOrderApiModel {
        // The try expression yields the raw body, which is then passed through
        // mapToSupportedPurchaseOrder and asserted non-null. A null body or a null mapping result
        // throws NullPointerException, and neither catch clause handles it.
        return try {
            service.getPassById(id).execute().body()!!
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            // The elvis operator keeps the message non-null when the parser supplied none.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }.mapToSupportedPurchaseOrder()!!
    }

    @Suppress("SwallowedException")
    override fun purchaseBasket(basketId: String) {
        try {
            service.confirmPurchases(
                ConfirmBasketApiModel(
                    basketId
                )
            ).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    @Suppress("SwallowedException")
    override fun purchaseCreditPack(packId: String) {
        try {
            // The pack id goes into the resource directly, unlike purchasePass, which wraps its id
            // in IdApiModel.
            service.create(
                PurchaseApiModel.PackPurchaseApiModel(
                    packId
                )
            ).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    @Suppress("SwallowedException")
    override fun purchasePass(passId: String) {
        try {
            service.create(
                PurchaseApiModel.PassPurchaseApiModel(
                    IdApiModel(passId)
                )
            ).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    @Suppress("SwallowedException")
    override fun validatePassPurchase(purchaseId: String) {
        try {
            // The availability check is a GET with no body, so only the URL path carries the
            // purchase id.
            service.validatePassPurchase(purchaseId).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
