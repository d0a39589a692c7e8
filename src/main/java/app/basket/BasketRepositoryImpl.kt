/*
 * Wraps the basket and purchase API clients so each operation returns an Either of a typed
 * BasketError or a result instead of throwing. Every method takes the same path. The API call runs
 * inside try and becomes Either<Throwable, T>, fatal throwables are rethrown, and a Left is logged
 * with Timber and turned into a BasketError by its type or by the code string of an AppException.
 * createBasket and getBasket also convert the API response with toBasket inside the same try. The
 * class keeps no state beyond the two injected clients and imposes no order on calls.
 */
package app.basket

import app.error.AppException
import app.error.NotFoundError
import app.mapping7.toBasket
import app.purchase.BasketError
import app.ticketing.BasketDataModel
import seat.code.galnotec.api.basket.BasketApi
import seat.code.galnotec.api.purchases.PurchasesApi
import arrow.core.nonFatalOrThrow

/**
 * Both clients are supplied by the caller and used only through the methods below, one API call
 * per method.
 */
internal class BasketRepositoryImpl(
    private val basketApi: BasketApi,
    private val purchasesApi: PurchasesApi,
) : BasketRepository {
    /**
     * Sends the purchase request for basketId through purchasesApi rather than basketApi, so
     * failures are matched against the purchase error codes below.
     */
    override fun loadBasket(basketId: String): arrow.core.Either<BasketError, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            purchasesApi.purchaseBasket(basketId)
            arrow.core.Either.Right(Unit)
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows throwables Arrow treats as fatal, such as
            // VirtualMachineError or coroutine cancellation, so only recoverable errors reach the
            // mapping below.
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        // Right is rewrapped with the same value, so only the left type changes from Throwable to
        // BasketError.
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Basket - Error confirming basket $basketId. Error: $error")
                // The safe cast yields null for anything that is not an AppException, which falls
                // to Unknown; codes are compared as exact strings, so "0931" or " 931" would not
                // match.
                val err = when ((error as? AppException)?.code) {
                    "931"  -> BasketError.ErrorCode931
                    "934" -> BasketError.ErrorCode934
                    "935" -> BasketError.ErrorCode935
                    "936" -> BasketError.ErrorCode936
                    "946" -> BasketError.ErrorCode946
                    "947" -> BasketError.ErrorCode947
                    "951" -> BasketError.ErrorCode947
                    "952" -> BasketError.ErrorCode952
                    "967" -> BasketError.ErrorCode967
                    else -> BasketError.Unknown
                }
                arrow.core.Either.Left(err)
            }
        }
    }

    override fun addPackToBasket(basketId: String, packId: String): arrow.core.Either<BasketError, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            basketApi.addPackToBasket(basketId, packId)
            arrow.core.Either.Right(Unit)
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Basket - Error adding a pack $packId to basket $basketId. Error: $error")
                // NotFoundError is tested first, so if such an error also carried code "930" it
                // would still map to NotFound; the order of these branches decides the result.
                val err = when {
                    error is NotFoundError -> BasketError.NotFound
                    (error as? AppException)?.code == "930" -> BasketError.ErrorCode930
                    else -> BasketError.Unknown
                }
                arrow.core.Either.Left(err)
            }
        }
    }

    /**
     * Same call-and-map sequence as addPackToBasket, with the identical NotFound, "930" and
     * Unknown translation; only the API call and the log text differ.
     */
    override fun addPassToBasket(basketId: String, passId: String): arrow.core.Either<BasketError, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            basketApi.addPassToBasket(basketId, passId)
            arrow.core.Either.Right(Unit)
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Basket - Error adding pass $passId to basket $basketId. Error: $error")
                val err = when {
                    error is NotFoundError -> BasketError.NotFound
                    (error as? AppException)?.code == "930" -> BasketError.ErrorCode930
                    else -> BasketError.Unknown
                }
                arrow.core.Either.Left(err)
            }
        }
    }

    /**
     * Same sequence and same three-way mapping as addPackToBasket and addPassToBasket, applied to
     * basketApi.addSubscriptionToBasket.
     */
    override fun addSubscriptionToBasket(basketId: String, subscriptionId: String): arrow.core.Either<BasketError, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            basketApi.addSubscriptionToBasket(basketId, subscriptionId)
            arrow.core.Either.Right(Unit)
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Basket - Error adding subscription $subscriptionId to basket $basketId. Error: $error")
                val err = when {
                    error is NotFoundError -> BasketError.NotFound
                    (error as? AppException)?.code == "930" -> BasketError.ErrorCode930
                    else -> BasketError.Unknown
                }
                arrow.core.Either.Left(err)
            }
        }
    }

    override fun addVoucherToBasket(basketId: String, voucherId: String): arrow.core.Either<BasketError, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            basketApi.addVoucherToBasket(basketId, voucherId)
            arrow.core.Either.Right(Unit)
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Basket - Error adding voucher $voucherId to basket $basketId. Error: $error")
                // Unlike the other add methods, there is no NotFoundError branch here, so a
                // NotFoundError without one of these codes ends as Unknown. Codes keep their
                // leading zeros: an AppException with code "001" maps to ErrorCode001, while "1"
                // maps to Unknown.
                val err = when ((error as? AppException)?.code) {
                    "001" -> BasketError.ErrorCode001
                    "939" -> BasketError.ErrorCode939
                    "940" -> BasketError.ErrorCode940
                    "944" -> BasketError.ErrorCode944
                    "945" -> BasketError.ErrorCode945
                    "950" -> BasketError.ErrorCode950
                    "952" -> BasketError.ErrorCode952
                    else -> BasketError.Unknown
                }
                arrow.core.Either.Left(err)
            }
        }
    }

    /**
     * Returns the new basket converted by toBasket; the conversion runs inside try, so a throw
     * from toBasket is treated like an API failure.
     */
    override fun createBasket(): arrow.core.Either<BasketError, BasketDataModel> {
        val result: arrow.core.Either<Throwable, BasketDataModel> = try {
            arrow.core.Either.Right(basketApi.createBasket().toBasket())
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Basket - Error creating basket. Error: $error")
                // Only code "927" is singled out; for example, an AppException with code "930"
                // here becomes Unknown, not ErrorCode930.
                val err = if((error as? AppException)?.code == "927") BasketError.ErrorCode927 else BasketError.Unknown
                arrow.core.Either.Left(err)
            }
        }
    }
    /**
     * Fetches and converts the basket; a NotFoundError becomes NotFound, and every other non-fatal
     * throwable, including an AppException with any code, becomes Unknown.
     */
    override fun getBasket(basketId: String): arrow.core.Either<BasketError, BasketDataModel> {
        val result: arrow.core.Either<Throwable, BasketDataModel> = try {
            arrow.core.Either.Right(basketApi.getBasket(basketId).toBasket())
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Basket - Error getting basket $basketId. Error: $error")
                val err = when (error) {
                    is NotFoundError -> BasketError.NotFound
                    else             -> BasketError.Unknown
                }
                arrow.core.Either.Left(err)
            }
        }
    }

    override fun removeVoucherFromBasket(basketId: String, voucherId: String): arrow.core.Either<BasketError, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            basketApi.removeVoucherFromBasket(basketId, voucherId)
            arrow.core.Either.Right(Unit)
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Basket - Error removing voucher $voucherId in basket $basketId. Error: $error")
                // A NotFoundError here maps to VoucherRemoveFailed rather than NotFound, so
                // callers see a voucher removal failure for a missing resource.
                val err = when (error) {
                    is NotFoundError -> BasketError.VoucherRemoveFailed
                    else             -> BasketError.Unknown
                }
                arrow.core.Either.Left(err)
            }
        }
    }
}
