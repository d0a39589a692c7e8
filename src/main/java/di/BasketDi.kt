/*
 * Registers the basket screens' view models and a voucher repository as Kodein bindings. Every
 * binding is a provider, so each retrieval builds a fresh object rather than sharing one. The
 * dependencies inside each constructor are resolved by type through instance() only when the
 * provider runs, so a type with no binding in the container fails at retrieval time, not when this
 * module is applied.
 */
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
     * A lambda with a DI.Builder receiver. Invoking it on a builder adds all the bindings below,
     * and their order does not matter because nothing is resolved until retrieval.
     */
    val module: DI.Builder.() -> Unit = {
        bindProvider {
            // The voucher flag comes from requireFeatures() inside the provider, so it is read
            // again for each new view model rather than captured once when the module is applied.
            BasketViewModel(
                allowedToPurchaseWithVouchers = requireFeatures().allowsPurchaseWithVouchers(),
                getBasketStreamUseCase = instance(),
                createBasketUseCase = instance(),
                addPassToBasketUseCase = instance(),
                addPackToBasketUseCase = instance(),
                addSubscriptionToBasketUseCase = instance(),
                updateBasketUseCase = instance(),
                confirmBasketPurchaseUseCase = instance()
            )
        }

        bindProvider {
            BasketPassViewModel(
                getBasketStreamUseCase = instance(),
                currencyFormatter = instance(),
                depositFormatter = instance(),
                passDetailFormatter = instance(),
                discountFormatter = instance()
            )
        }

        bindProvider {
            BasketPackViewModel(
                getBasketStreamUseCase = instance(),
                currencyFormatter = instance(),
                packDetailFormatter = instance()
            )
        }

        bindProvider {
            BasketPassTermsOfUseViewModel(
                getBasketStreamUseCase = instance(),
                passTermsOfUseByServiceFormatter = instance(),
                depositFormatter = instance()
            )
        }

        bindProvider {
            BasketPackTermsOfUseViewModel(getBasketStreamUseCase = instance())
        }

        bind<VoucherRepositoryImpl>() with provider {
            // Bound under the concrete class rather than an interface, so only requests for
            // VoucherRepositoryImpl itself match this binding.
            VoucherRepositoryImpl(instance())
        }

        bindProvider {
            BasketVouchersViewModel(
                getValidUserVouchersUseCase = instance(),
                getBasketStreamUseCase = instance(),
                replaceVoucherInBasketUseCase = instance(),
                removeVoucherFromBasketUseCase = instance(),
                updateBasketUseCase = instance(),
                basketVoucherFormatter = instance()
            )
        }

        bindProvider {
            ChargingBasketViewModel(
                getBasketStream = instance(),
                subscriptionFormatter = instance()
            )
        }

        bindProvider {
            BasketSubscriptionTermsOfUseViewModel(getBasketStreamUseCase = instance())
        }
    }
}
