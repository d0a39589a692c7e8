/*
 * Wires the basket feature for dependency injection. basketDataModule binds the repositories, use
 * cases, view models and voucher presenter, almost all as providers that build a new object on
 * each retrieval. AppDiHolder lazily builds one container that extends the app container and
 * imports the core, navigation and basket modules ahead of this one, then hands that same
 * container to every caller.
 */
package app.basket.di

import app.basket.BasketRepository
import app.basket.BasketRepositoryImpl
import app.basket.CreditsPackRepositoryImpl
import app.basket.PackRepository
import app.basket.SubscriptionRepository
import app.basket.SubscriptionRepositoryImpl
import app.basket.repository.ProductListRepository
import app.basket.viewmodel.BasketPackTermsOfUseViewModel
import app.basket.viewmodel.BasketPackViewModel
import app.basket.viewmodel.BasketPassTermsOfUseViewModel
import app.basket.viewmodel.BasketPassViewModel
import app.basket.viewmodel.BasketSubscriptionTermsOfUseViewModel
import app.basket.viewmodel.BasketSubscriptionViewModel
import app.basket.viewmodel.BasketViewModel
import app.basket.viewmodel.BasketVouchersViewModel
import app.config.requireFeatures
import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import di.BasketDiModule
import basket.usecase.AddVoucherToBasketUseCase
import basket.usecase.ApplyPassUseCase
import basket.usecase.ApplySubscriptionPassUseCase
import basket.usecase.ClearBasketUseCase
import basket.usecase.GetBasketStreamUseCase
import basket.usecase.GetBasketUseCase
import basket.usecase.GetCurrentBasketIdUseCase
import basket.usecase.GetValidUserVouchersUseCase
import basket.usecase.RemovePassUseCase
import galnotec.vouchers.presentation.VouchersPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import usecase.AddVoucherToUserUseCase

/**
 * The basket: its remote data source over the basket and purchase APIs, the product lookups, the
 * basket repository (one per container, so every screen of the basket sees the same stream), its use
 * cases (the user's valid vouchers among them) and view models (the basket, its pass, pack or subscription with their terms of use, and the basket's vouchers); and the form that adds a voucher to the user.
 */
val basketDataModule = DI.Module("basketData") {
    // Each retrieval gets a new BasketRepositoryImpl. This binding is for the app.basket
    // interface, which is a different type from the app.basket.repository one bound just below.
    bind<BasketRepository>() with provider { BasketRepositoryImpl(instance(), instance()) }
    bind<PackRepository>() with provider { CreditsPackRepositoryImpl(instance()) }
    bind<SubscriptionRepository>() with provider { SubscriptionRepositoryImpl(instance()) }
    // The only singleton in the module: the first retrieval builds it and every later one in this
    // container reuses it, while each provider binding here builds a fresh object.
    bind<app.basket.repository.BasketRepository>() with singleton {
        app.basket.repository.BasketRepositoryImpl(instance(), instance(), instance(), instance())
    }
    // Each bindProvider takes the bound type from the lambda's result and builds a new use case
    // per retrieval; its single argument is resolved from whatever type that constructor asks for.
    bindProvider { GetCurrentBasketIdUseCase(instance()) }
    bindProvider { RemovePassUseCase(instance()) }
    bindProvider { ApplyPassUseCase(instance()) }
    bindProvider { ApplySubscriptionPassUseCase(instance()) }
    bindProvider { ClearBasketUseCase(instance()) }
    bindProvider { GetBasketUseCase(instance()) }
    bindProvider { GetBasketStreamUseCase(instance()) }
    bindProvider { AddVoucherToBasketUseCase(instance()) }
    // Two voucher repositories under different types: the app.basket VoucherRepository here, and
    // ProductListRepository next, which is served by the app.basket.repository
    // VoucherRepositoryImpl.
    bind<app.basket.VoucherRepository>() with provider { app.basket.VoucherRepositoryImpl(instance()) }
    bind<ProductListRepository>() with provider { app.basket.repository.VoucherRepositoryImpl(instance()) }
    bindProvider { GetValidUserVouchersUseCase(instance()) }
    // requireFeatures() is called each time a BasketViewModel is provided, not once when the
    // module is built. Every instance() is resolved by parameter type from the whole container, so
    // it may come from the imported modules or the app container as well as from here.
    bindProvider {
        BasketViewModel(
            allowedToPurchaseWithVouchers = requireFeatures().allowsPurchaseWithVouchers(),
            getBasketStreamUseCase = instance(),
            createBasketUseCase = instance(),
            addPassToBasketUseCase = instance(),
            addPackToBasketUseCase = instance(),
            addSubscriptionToBasketUseCase = instance(),
            updateBasketUseCase = instance(),
            confirmBasketPurchaseUseCase = instance(),
        )
    }
    bindProvider {
        BasketPassViewModel(
            getBasketStreamUseCase = instance(),
            currencyFormatter = instance(),
            depositFormatter = instance(),
            passDetailFormatter = instance(),
            discountFormatter = instance(),
        )
    }
    bindProvider {
        BasketPassTermsOfUseViewModel(
            getBasketStreamUseCase = instance(),
            passTermsOfUseByServiceFormatter = instance(),
            depositFormatter = instance(),
        )
    }
    bindProvider {
        BasketPackViewModel(
            getBasketStreamUseCase = instance(),
            currencyFormatter = instance(),
            packDetailFormatter = instance(),
        )
    }
    bindProvider { BasketPackTermsOfUseViewModel(getBasketStreamUseCase = instance()) }
    bindProvider {
        BasketVouchersViewModel(
            getValidUserVouchersUseCase = instance(),
            getBasketStreamUseCase = instance(),
            replaceVoucherInBasketUseCase = instance(),
            removeVoucherFromBasketUseCase = instance(),
            updateBasketUseCase = instance(),
            basketVoucherFormatter = instance(),
        )
    }
    bindProvider { BasketSubscriptionViewModel(getBasketStream = instance(), subscriptionFormatter = instance()) }
    bindProvider { BasketSubscriptionTermsOfUseViewModel(getBasketStreamUseCase = instance()) }
    bindProvider { AddVoucherToUserUseCase(instance()) }
    bindProvider { VouchersPresenter(instance(), instance()) }
}

/** The basket screens' container: the app's DI with the basket modules (the first commit's use cases, pass repository and formatters, and the module above). */
class AppDiHolder private constructor(val di: DI) {
    companion object {
        /**
         * by lazy builds the container once, on the first call to instance(), and its default
         * synchronized mode keeps concurrent first calls from building two containers.
         */
        private val holder by lazy {
            // extend makes the app container's bindings reachable from this one, and the imports
            // add the core, navigation and basket bindings, with basketDataModule last.
            AppDiHolder(DI {
                extend(AppDi.appDi)
                import(coreModule)
                import(CoreNavigationModule.navigationModule)
                import(BasketDiModule.module)
                import(basketDataModule)
            })
        }

        /**
         * Every caller gets the same holder, and so the same container and the same basket
         * repository singleton.
         */
        fun instance(): AppDiHolder = holder
    }
}
