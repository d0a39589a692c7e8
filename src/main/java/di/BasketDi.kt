package di

import app.config.requireFeatures
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import repository.VoucherRepositoryImpl
import app.basket.viewmodel.BasketPackTermsOfUseViewModel
import app.basket.viewmodel.BasketPackViewModel
import app.basket.viewmodel.BasketPassTermsOfUseViewModel
import app.basket.viewmodel.BasketPassViewModel
import app.basket.viewmodel.BasketSubscriptionTermsOfUseViewModel
import app.basket.viewmodel.BasketViewModel
import app.basket.viewmodel.BasketVouchersViewModel
import viewmodel.ChargingBasketViewModel

/**
 * Центральная точка сборки Basket.
 */
object BasketDi {

    /**
     * Kept as a builder lambda, so nothing is bound until it is applied inside a DI block. Each
     * binding's body runs when it is requested, not here.
     */
    val module: DI.Builder.() -> Unit = {
        bindProvider {
            // The voucher flag is read from requireFeatures() every time this view model is built.
            // A new instance sees the current value, while an existing one keeps the value it
            // started with.
            BasketViewModel(
                basketFeatureFlag = requireFeatures().allowsPurchaseWithVouchers(),
                getBasketStream = instance(),
                getCurrentBasketIdUseCase = instance(),
                removePassUseCase = instance(),
                applyPassUseCase = instance(),
                applySubscriptionPassUseCase = instance(),
                clearBasketUseCase = instance(),
                getBasketUseCase = instance()
            )
        }

        bindProvider {
            BasketPassViewModel(
                getBasketStream = instance(),
                currencyFormatter = instance(),
                releaseTimeFormatter = instance(),
                passDescriptionFormatter = instance(),
                discountPriceFormatter = instance()
            )
        }

        bindProvider {
            BasketPackViewModel(
                getBasketStream = instance(),
                currencyFormatter = instance(),
                packSummaryFormatter = instance()
            )
        }

        bindProvider {
            BasketPassTermsOfUseViewModel(
                getBasketStream = instance(),
                termsOfUseProvider = instance(),
                releaseTimeFormatter = instance()
            )
        }

        bindProvider {
            BasketPackTermsOfUseViewModel(getBasketStream = instance())
        }

        bind<VoucherRepositoryImpl>() with provider {
            VoucherRepositoryImpl(instance())
        }

        bindProvider {
            // Every bindProvider yields a new instance per request, so basket view models share
            // only what their injected dependencies share.
            BasketVouchersViewModel(
                getValidUserVouchersUseCase = instance(),
                getBasketStream = instance(),
                replaceVoucherInBasketUseCase = instance(),
                removeVoucherFromBasketUseCase = instance(),
                clearBasketUseCase = instance(),
                mapper = instance()
            )
        }

        bindProvider {
            ChargingBasketViewModel(
                getBasketStream = instance(),
                subscriptionFormatter = instance()
            )
        }

        bindProvider {
            BasketSubscriptionTermsOfUseViewModel(getBasketStream = instance())
        }
    }
}
