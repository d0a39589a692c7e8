/*
 * Registers the basket feature's repositories, use cases, UI formatters and view models with a
 * Kodein container. Each binding builds its object from dependencies that instance() resolves by
 * the constructor parameter's type. The providers run only when a type is retrieved, not when this
 * block is applied. So a missing binding shows up at that retrieval, not during registration. All
 * bindings are providers, which build a new object on every retrieval, except one singleton
 * repository.
 */
package app.basket.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Applying this lambda inside a DI builder adds every binding below. Binding the same type twice
 * in one container makes Kodein reject it unless overriding is allowed.
 */
internal val basketDiBindings: DI.Builder.() -> Unit = {
    bind<app.basket.SubscriptionRepository>() with provider {
        app.basket.SubscriptionRepositoryImpl(instance())
    }
    bind<app.basket.CreditsPackRepository>() with provider {
        app.basket.CreditsPackRepositoryImpl(instance())
    }
    bind<app.basket.PassRepository>() with provider {
        app.basket.PassRepositoryImpl(instance())
    }
    bind<app.basket.VoucherRepository>() with provider {
        app.basket.VoucherRepositoryImpl(instance())
    }
    bind<app.basket.BasketRepository>() with provider {
        app.basket.BasketRepositoryImpl(instance())
    }
    bind<app.basket.repository.BasketRepository>() with singleton {
        app.basket.repository.BasketRepositoryImpl(instance(), instance(), instance(), instance())
    }
    bind<app.basket.repository.ProductListRepository>() with provider {
        // Any request for ProductListRepository receives this
        // app.basket.repository.VoucherRepositoryImpl.
        app.basket.repository.VoucherRepositoryImpl(instance())
    }
    bindProvider<basket.usecase.GetCurrentBasketIdUseCase> {
        basket.usecase.GetCurrentBasketIdUseCase(instance())
    }
    bindProvider<basket.usecase.RemovePassUseCase> {
        basket.usecase.RemovePassUseCase(instance())
    }
    bindProvider<basket.usecase.ApplyPassUseCase> {
        // Each instance() fills one constructor parameter in order, and its type is inferred from
        // that parameter.
        basket.usecase.ApplyPassUseCase(instance(), instance())
    }
    bindProvider<basket.usecase.AddVoucherToBasketUseCase> {
        basket.usecase.AddVoucherToBasketUseCase(instance())
    }
    bindProvider<basket.usecase.ApplySubscriptionPassUseCase> {
        basket.usecase.ApplySubscriptionPassUseCase(instance())
    }
    bind<basket.usecase.GetBasketUseCase>() with provider {
        basket.usecase.GetBasketUseCase(instance())
    }
    bind<basket.usecase.GetBasketStreamUseCase>() with provider {
        basket.usecase.GetBasketStreamUseCase(instance())
    }
    bind<basket.usecase.ClearBasketUseCase>() with provider {
        basket.usecase.ClearBasketUseCase(instance())
    }
    bind<basket.usecase.GetValidUserVouchersUseCase>() with provider {
        basket.usecase.GetValidUserVouchersUseCase(instance())
    }
    bind<basket.usecase.RemoveVoucherFromBasketUseCase>() with provider {
        basket.usecase.RemoveVoucherFromBasketUseCase(instance())
    }
    bind<basket.usecase.ReplaceVoucherInBasketUseCase>() with provider {
        // Both arguments need bindings visible to the container, or retrieving this use case fails
        // at runtime.
        basket.usecase.ReplaceVoucherInBasketUseCase(instance(), instance())
    }
    bindProvider<app.ui.format.PassDescriptionFormatter> {
        app.ui.format.PassDescriptionFormatter(instance())
    }
    bindProvider<app.ui.format.PackSummaryFormatter> {
        app.ui.format.PackSummaryFormatter(instance(), instance())
    }
    bindProvider<app.ui.format.DiscountPriceFormatter> {
        app.ui.format.DiscountPriceFormatter(instance())
    }
    bindProvider<app.ui.format.VoucherMapper> {
        app.ui.format.VoucherMapper(instance())
    }
    bindProvider<app.ui.format.SubscriptionFormatter> {
        app.ui.format.SubscriptionFormatter(instance())
    }
    bindProvider<app.ui.format.TermsOfUseProvider> {
        app.ui.format.TermsOfUseProvider(instance())
    }
    bindProvider<app.basket.viewmodel.BasketViewModel> {
        app.basket.viewmodel.BasketViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }
    bindProvider<app.basket.viewmodel.BasketPassViewModel> {
        app.basket.viewmodel.BasketPassViewModel(
                instance(),
                instance(),
                instance()
        )
    }
    bindProvider<app.basket.viewmodel.BasketPackViewModel> {
        app.basket.viewmodel.BasketPackViewModel(
                instance(),
                instance(),
                instance(),
                instance()
        )
    }
    bindProvider<app.basket.viewmodel.BasketPassTermsOfUseViewModel> {
        app.basket.viewmodel.BasketPassTermsOfUseViewModel(
                instance(),
                instance(),
                instance()
        )
    }
    bindProvider<app.basket.viewmodel.BasketPackTermsOfUseViewModel> {
        app.basket.viewmodel.BasketPackTermsOfUseViewModel(
                instance(),
                instance(),
                instance()
        )
    }
    bindProvider<app.basket.viewmodel.BasketVouchersViewModel> {
        // The number of instance() calls must match the constructor's parameter count. If a
        // parameter is added or removed, this list must change to match.
        app.basket.viewmodel.BasketVouchersViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }
    bindProvider<app.basket.viewmodel.BasketSummaryViewModel> {
        app.basket.viewmodel.BasketSummaryViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }
    bindProvider<app.basket.viewmodel.BasketSubscriptionTermsOfUseViewModel> {
        // Like the other terms-of-use view models, this one takes three dependencies resolved by
        // type.
        app.basket.viewmodel.BasketSubscriptionTermsOfUseViewModel(
                instance(),
                instance(),
                instance()
        )
    }
}
