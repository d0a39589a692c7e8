/*
 * Registers a Kodein module of provider bindings for the basket use cases, the pass repository and
 * the pass formatters, so each retrieval builds a fresh object. Every constructor argument comes
 * from instance(), which Kodein resolves by the parameter's type from the container when the
 * object is retrieved.
 */
package di

import app.basket.PassRepository
import app.basket.PassRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import app.ui.format.DiscountPriceFormatter
import app.ui.format.PackSummaryFormatter
import app.ui.format.PassDescriptionFormatter
import app.ui.format.SubscriptionFormatter
import app.ui.format.TermsOfUseProvider
import app.ui.format.VoucherMapper
import basket.usecase.RemoveVoucherFromBasketUseCase
import basket.usecase.ReplaceVoucherInBasketUseCase

/**
 * Kodein bindings for the basket use cases, the pass repository and the pass formatters.
 */
public object BasketDiModule {

    /**
     * Retrieval fails at runtime unless the container that imports this module also binds every
     * argument type.
     */
    public val module: DI.Module = DI.Module(name = "basket") {
        bindProvider {
            RemoveVoucherFromBasketUseCase(instance())
        }

        bindProvider {
            ReplaceVoucherInBasketUseCase(instance(), instance(), instance())
        }

        bindProvider {
            PassDescriptionFormatter(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
            )
        }

        // Binding under the PassRepository interface lets consumers ask for the interface, whereas
        // bindProvider would register the implementation's own type.
        bind<PassRepository>() with provider {
            PassRepositoryImpl(instance())
        }

        bindProvider {
            SubscriptionFormatter(instance(), instance(), instance(), instance())
        }

        bindProvider {
            DiscountPriceFormatter(instance())
        }

        bindProvider {
            VoucherMapper(instance(), instance())
        }

        bindProvider {
            // Each retrieval also builds new instances of its four provider-bound dependencies.
            PackSummaryFormatter(instance(), instance(), instance(), instance())
        }

        // The third constructor parameter keeps its default value.
        bindProvider {
            TermsOfUseProvider(instance(), instance())
        }
    }
}
