/*
 * Builds the basket feature's Kodein graph in three layers: repositories over API clients, use
 * cases over those repositories, and view models over the use cases. Each constructor argument
 * comes from instance(), which resolves by the parameter's declared type, so the order of bindings
 * does not matter, but each requested type must be bound in the container when it is first
 * retrieved. Provider bindings build a new object on every lookup, while singleton bindings build
 * once per container and then reuse it. With allowSilentOverride set to false, binding a type
 * twice without an explicit override is rejected.
 */
package app.basket.di

import app.basket.BasketRepository
import app.basket.BasketRepositoryImpl
import app.basket.CreditsPackRepositoryImpl
import app.basket.PackRepository
import app.basket.SubscriptionRepository
import app.basket.SubscriptionRepositoryImpl
import app.basket.repository.BasketService
import app.basket.repository.BasketServiceImpl
import app.basket.repository.UserVoucherRepository
import app.basket.repository.VoucherRepositoryImpl
import basket.usecase.*
import app.basket.viewmodel.*
import org.kodein.di.*

/**
 * The module for dependency injection
 */
val basketModule: DI.Module = DI.Module(
    name = "basketModule",
    allowSilentOverride = false
) {
    // Repositories
    bind<BasketRepository>() with provider {
        // Provider scope: every lookup of BasketRepository builds a fresh BasketRepositoryImpl,
        // but a consumer bound as a singleton keeps the one it received first.
        BasketRepositoryImpl(
            api = instance(),
            purchasesApi = instance()
        )
    }

    bind<PackRepository>() with provider {
        CreditsPackRepositoryImpl(
            api = instance()
        )
    }

    bind<SubscriptionRepository>() with provider {
        SubscriptionRepositoryImpl(
            subscriptionsApi = instance()
        )
    }

    // As a singleton, BasketServiceImpl resolves its four repositories once, on the first request
    // for BasketService, and keeps them for the life of the container, even though the
    // repositories here are provider-bound.
    bind<BasketService>() with singleton {
        BasketServiceImpl(
            basketRepository = instance(),
            passRepository = instance(),
            packRepository = instance(),
            subscriptionRepository = instance()
        )
    }

    // The wrapped dependency is resolved by the type of the voucherRepository parameter, not by
    // that name.
    bind<UserVoucherRepository>() with provider {
        VoucherRepositoryImpl(
            voucherRepository = instance()
        )
    }

    // Use cases
    bind<GetBasketUseCase>() with provider {
        GetBasketUseCase(
            repository = instance()
        )
    }

    bind<GetBasketStreamUseCase>() with provider {
        GetBasketStreamUseCase(
            repository = instance()
        )
    }

    // bindProvider binds to the lambda's return type, here the concrete ApplyPassUseCase, so
    // callers must ask for exactly that type.
    bindProvider {
        ApplyPassUseCase(
            repository = instance()
        )
    }

    bindProvider {
        ApplySubscriptionPassUseCase(
            repository = instance()
        )
    }

    bindProvider {
        RemovePassUseCase(
            repository = instance()
        )
    }

    // Singleton scope: the repository resolved on first use is the one every caller of this use
    // case shares afterwards.
    bind<UpdateBasketPaymentMethodUseCase>() with singleton {
        UpdateBasketPaymentMethodUseCase(
            repository = instance()
        )
    }

    bind<UpdateBasketAddressUseCase>() with singleton {
        UpdateBasketAddressUseCase(
            repository = instance()
        )
    }

    bind<UpdateBasketContactUseCase>() with singleton {
        UpdateBasketContactUseCase(
            repository = instance()
        )
    }

    bind<ClearBasketUseCase>() with provider {
        ClearBasketUseCase(
            repository = instance()
        )
    }

    bind<GetSubscriptionPlansUseCase>() with singleton {
        GetSubscriptionPlansUseCase(
            repository = instance()
        )
    }

    bind<GetCreditPackUseCase>() with singleton {
        GetCreditPackUseCase(
            repository = instance()
        )
    }

    bindProvider {
        GetCurrentBasketIdUseCase(
            repository = instance()
        )
    }

    bind<GetCurrentCustomerIdUseCase>() with singleton {
        GetCurrentCustomerIdUseCase(
            repository = instance()
        )
    }

    bindProvider {
        AddVoucherToBasketUseCase(
            repository = instance()
        )
    }

    bind<GetValidUserVouchersUseCase>() with provider {
        GetValidUserVouchersUseCase(
            repository = instance()
        )
    }

    bind<RemoveVoucherFromBasketUseCase>() with singleton {
        RemoveVoucherFromBasketUseCase(
            repository = instance()
        )
    }

    bind<ReplaceVoucherInBasketUseCase>() with singleton {
        ReplaceVoucherInBasketUseCase(
            repository = instance()
        )
    }

    // View models
    bind<BasketViewModel>() with singleton {
        // BasketViewModel is a singleton, so it resolves GetBasketUseCase only once, at creation,
        // and that provider-bound use case yields a single instance for this view model for the
        // container's life.
        BasketViewModel(
            getBasketUseCase = instance(),
            updateBasketAddressUseCase = instance(),
            updateBasketContactUseCase = instance(),
            cacheClient = instance()
        )
    }

    bind<BasketPassViewModel>() with singleton {
        BasketPassViewModel(
            getBasketStreamUseCase = instance(),
        )
    }

    bind<BasketPackViewModel>() with singleton {
        BasketPackViewModel(
            getBasketStreamUseCase = instance(),
        )
    }

    // GetBasketStreamUseCase is provider-bound, so BasketPassViewModel, BasketPackViewModel and
    // this view model each resolve and hold their own separate instance of it.
    bind<BasketVouchersViewModel>() with singleton {
        BasketVouchersViewModel(
            getBasketStreamUseCase = instance(),
            getVouchersUseCase = instance(),
        )
    }

    bind<PricingViewModel>() with singleton {
        PricingViewModel(
            getPlansUseCase = instance(),
            getCreditPackUseCase = instance()
        )
    }

    bind<BasketSubscriptionTermsOfUseViewModel>() with singleton {
        BasketSubscriptionTermsOfUseViewModel(
            getPlansUseCase = instance(),
            settings = instance(),
            metrics = instance(),
        )
    }

    // settings is resolved by parameter type from a binding outside this module, so whether the
    // three terms-of-use view models share one settings object depends on that binding's scope.
    bind<BasketPassTermsOfUseViewModel>() with singleton {
        BasketPassTermsOfUseViewModel(
            settings = instance()
        )
    }

    bind<BasketPackTermsOfUseViewModel>() with singleton {
        BasketPackTermsOfUseViewModel(
            settings = instance()
        )
    }
}
