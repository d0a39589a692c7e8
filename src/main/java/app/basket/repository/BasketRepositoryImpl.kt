/*
 * Implements the basket repository by running each remote call on an I/O dispatcher and passing
 * its Either result through unchanged. updateBasket fetches the basket and looks up its first
 * product in the pass, pack or subscription source, chosen by product type. It then maps that
 * product for display and publishes a snapshot into a shared flow, which observeBasket exposes
 * read-only. createBasket first resets that flow to an empty snapshot. The add, remove and confirm
 * methods publish nothing themselves, so observers see their effect only after updateBasket runs.
 */
package app.basket.repository

import app.basket.BasketRepository as BasketRemoteDataSource
import app.basket.PackRepository
import app.basket.PassRepository
import app.basket.SubscriptionRepository
import mapping4.toDiscountedProduct
import mapping4.toItem
import mapping4.toProduct
import app.purchase.BasketError
import app.purchase.BasketStreamItem
import app.purchase.PurchaseItem
import app.ticketing.CreditsPack
import app.ticketing.PassDataModel
import app.ticketing.ProductType
import arrow.core.Either
import arrow.core.raise.either
import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class BasketRepositoryImpl (
    private val basketRemoteDataSource: BasketRemoteDataSource,
    private val passesRemoteDataSource: PassRepository,
    private val creditsPacksRemoteDataSource: PackRepository,
    private val subscriptionsRemoteDataSource: SubscriptionRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : app.basket.repository.BasketRepository {

    /**
     * With replay = 1, a new collector immediately receives the latest snapshot. Before the first
     * emit, a collector receives nothing until one is published.
     */
    private val basketState = MutableSharedFlow<BasketStreamItem>(replay = 1)

    override suspend fun removeVoucher(
        basketId: String,
        voucherId: String
    ): Either<BasketError, Unit> {
        return withContext(ioDispatcher) {
            return@withContext basketRemoteDataSource.removeVoucherFromBasket(basketId, voucherId)
        }
    }

    override suspend fun addPass(
        basketId: String,
        passId: String
    ): Either<BasketError, Unit> {
        return withContext(ioDispatcher) {
            return@withContext basketRemoteDataSource.addPassToBasket(basketId, passId)
        }
    }

    override suspend fun updateBasket(basketId: String): Either<BasketError, Unit> {
        return withContext(ioDispatcher) {

            // Any bind() on a Left stops the block and returns that Left. In that case no snapshot
            // is emitted.
            either {

                val basket = basketRemoteDataSource.getBasket(basketId).bind()

                // Only the first product is looked at. A null firstProduct gives a null type and
                // lands in the last branch, so the other branches can read its fields directly.
                val product = when (basket.firstProduct?.type) {
                    ProductType.PASS -> {
                        // A lookup failure aborts with BasketError.Unknown. A successful lookup
                        // that finds nothing yields a null product, which is still emitted.
                        val pass = fetchPass(basket.firstProduct.originalProductId).bind()
                        // Only the pass mapping carries the basket's discount. Packs and
                        // subscriptions get the amount and currency alone.
                        pass?.toDiscountedProduct(
                            totalProductPriceAmount = basket.firstProduct.amount,
                            totalProductCurrencyCode = basket.firstProduct.currency,
                            discount = basket.firstProduct.discount
                        )
                    }

                    ProductType.PACK -> {
                        val pack = fetchPack(basket.firstProduct.originalProductId).bind()
                        pack?.toProduct(
                            totalProductPriceAmount = basket.firstProduct.amount,
                            totalProductCurrencyCode = basket.firstProduct.currency
                        )
                    }

                    ProductType.SUBSCRIPTION -> {
                        val subscription =
                            fetchSubscription(basket.firstProduct.originalProductId).bind()
                        subscription?.toItem(
                            totalProductPriceAmount = basket.firstProduct.amount,
                            totalProductCurrencyCode = basket.firstProduct.currency
                        )
                    }

                    // The snapshot is still published with its totals but without a product.
                    ProductType.UNKNOWN, null -> {
                        null
                    }
                }

                // This is reached only when every bind succeeded. emit returns Unit, which becomes
                // the Right value of the result.
                basketState.emit(
                    BasketStreamItem(
                        basketId = basket.id,
                        total = basket.amount,
                        currency = basket.currency,
                        product = product
                    )
                )
            }
        }
    }

    override fun observeBasket(): SharedFlow<BasketStreamItem> {
        return basketState.asSharedFlow()
    }

    override suspend fun confirmPurchase(basketId: String): Either<BasketError, Unit> {
        return withContext(ioDispatcher) {
            return@withContext basketRemoteDataSource.loadBasket(basketId)
        }
    }

    override suspend fun addSubscription(
        basketId: String,
        subscriptionId: String
    ): Either<BasketError, Unit> {
        return withContext(ioDispatcher) {
            return@withContext basketRemoteDataSource.addSubscriptionToBasket(
                basketId,
                subscriptionId
            )
        }
    }

    override suspend fun createBasket(): Either<BasketError, String> {
        return withContext(ioDispatcher) {
            // Observers see an empty basket until the new one is loaded.
            basketState.emit(emptyBasket)
            // The empty snapshot stays published when creation fails, because the Left is returned
            // without another emission.
            return@withContext when (val result = basketRemoteDataSource.createBasket()) {
                is Either.Right -> {
                    // Only the new basket's id is returned. Observers keep the empty snapshot
                    // until updateBasket is called with this id.
                    return@withContext Either.Right(result.value.id)
                }

                is Either.Left -> {
                    // This Left holds no right-side value, so it already fits the String result
                    // type and is returned as is.
                    return@withContext result
                }
            }
        }
    }

    override suspend fun addVoucher(
        basketId: String,
        voucherId: String
    ): Either<BasketError, Unit> {
        return withContext(ioDispatcher) {
            return@withContext basketRemoteDataSource.addVoucherToBasket(basketId, voucherId)
        }
    }

    override suspend fun addPack(
        basketId: String,
        packId: String
    ): Either<BasketError, Unit> {
        return withContext(ioDispatcher) {
            return@withContext basketRemoteDataSource.addPackToBasket(basketId, packId)
        }
    }


    /**
     * These helpers call their sources directly and rely on updateBasket's I/O context. Every
     * Failure collapses to BasketError.Unknown, so the failure details are lost. Success(null)
     * becomes Right(null).
     */
    private fun fetchPack(packOriginalProductId: String): Either<BasketError, CreditsPack?> {
        return when (val result = creditsPacksRemoteDataSource.getPack(packOriginalProductId)) {
            is Result2.Success -> {
                Either.Right(result.value)
            }

            is Result2.Failure -> {
                Either.Left(BasketError.Unknown)
            }
        }
    }

    /**
     * Same mapping as fetchPack, applied to pass lookups by id.
     */
    private fun fetchPass(passOriginalProductId: String): Either<BasketError, PassDataModel?> {
        return when (val result = passesRemoteDataSource.getPassById(passOriginalProductId)) {
            is Result2.Success -> Either.Right(result.value)
            is Result2.Failure -> Either.Left(BasketError.Unknown)
        }
    }

    /**
     * Same mapping, applied to the subscription source.
     */
    private fun fetchSubscription(subscriptionProductId: String): Either<BasketError, PurchaseItem?> {
        return when (val result =
            subscriptionsRemoteDataSource.getSubscription(subscriptionProductId)) {
            is Result2.Success -> Either.Right(result.value)
            is Result2.Failure -> Either.Left(BasketError.Unknown)
        }
    }


    companion object {
        /**
         * Placeholder snapshot with zero total and no product, published by createBasket.
         */
        private val emptyBasket = BasketStreamItem("", 0.0, "", null)
    }

}
