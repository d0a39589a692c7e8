/*
 * Implements BasketApi on top of BasketRetrofitService. Each call runs synchronously with
 * execute(), so callers block until the response arrives. Every method handles failures the same
 * way. An IOException becomes AppException("500"). A Moshi JsonDataException is first passed to
 * reportException, then rethrown as an unprocessable-entity AppException that carries its message.
 * The three product methods differ only in which AddBasketProductApiModel factory builds the
 * request body.
 */
package seat.code.galnotec.api.basket

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.basket.model.AddBasketProductApiModel
import seat.code.galnotec.api.basket.model.AddBasketVoucherApiModel
import seat.code.galnotec.api.basket.model.BasketApiModel
import seat.code.galnotec.api.basket.model.CreateBasketApiModel

class BasketRetrofitApi(
        private val service: BasketRetrofitService
) : BasketApi {

    /**
     * Only thrown exceptions surface as errors here; the returned Response is not read.
     */
    override fun addPackToBasket(basketId: String, packId: String) {
        try {
            service
                    .addProductToBasket(
                            id = basketId,
                            data = AddBasketProductApiModel.pack(packId)
                    )
                    .execute()
        } catch(e: IOException) {
            // Callers see any network or I/O failure only as code "500", and the caught exception
            // is not attached.
            throw AppException("500")
        } catch (e: JsonDataException) {
            // Reporting comes before the throw, so the parse failure is recorded even though the
            // caller only sees an AppException.
            reportException(e, exceptionReporter)
            // A null exception message is replaced with an empty string before it is passed on.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    /**
     * Follows the same flow as addPackToBasket, but AddBasketProductApiModel.pass builds the body.
     */
    override fun addPassToBasket(basketId: String, passId: String) {
        try {
            service
                    .addProductToBasket(
                            id = basketId,
                            data = AddBasketProductApiModel.pass(passId)
                    )
                    .execute()
        } catch(e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    /**
     * Follows the same flow as addPackToBasket, but AddBasketProductApiModel.subscription builds
     * the body.
     */
    override fun addSubscriptionToBasket(basketId: String, subscriptionId: String) {
        try {
            service
                    .addProductToBasket(
                            id = basketId,
                            data = AddBasketProductApiModel.subscription(subscriptionId)
                    )
                    .execute()
        } catch(e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    /**
     * Posts to the separate vouchers endpoint with an AddBasketVoucherApiModel body, not to the
     * products endpoint.
     */
    override fun addVoucherToBasket(basketId: String, voucherId: String) {
        try {
            service
                    .addVoucherToBasket(
                            id = basketId,
                            data = AddBasketVoucherApiModel.voucher(voucherId)
                    )
                    .execute()
        } catch(e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    /**
     * Sends a default CreateBasketApiModel and returns the new basket parsed from the response
     * body.
     */
    override fun createBasket(): BasketApiModel {
        try {
            // An empty body becomes AppException("500").
            return service
                    .createBasket(CreateBasketApiModel())
                    .execute()
                    .body() ?: throw AppException("500")
        } catch(e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    /**
     * In Retrofit, body() is null for a non-success response, so such a response becomes
     * AppException("500"), the same as an I/O failure.
     */
    override fun getBasket(basketId: String): BasketApiModel {
        try {
            return service
                    .getBasket(basketId)
                    .execute()
                    .body() ?: throw AppException("500")
        } catch(e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    /**
     * Both ids go into the path and no body is sent, whereas adding a voucher sends it in the
     * body.
     */
    override fun removeVoucherFromBasket(basketId: String, voucherId: String) {
        try {
            service
                    .removeVoucherFromBasket(basketId, voucherId)
                    .execute()
        } catch(e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

}
