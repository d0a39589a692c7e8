/*
 * Wires subscription loading for checkout as a Kodein module: the subscriptions API feeds a data
 * source, which feeds the checkout repository, then the use case, and finally the view model,
 * which also gets a UI mapper built from Android resources and formatters. Every binding is a
 * provider, so each lookup builds a new object graph.
 */
package app.checkout

import android.content.Context
import app.galnotec.data.SubscriptionsRepository
import app.galnotec.data.SubscriptionsSource
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.format.DateFormatter
import app.tariff.SubscriptionUiMapper
import app.usecase.GetSubscriptionsUseCase
import checkout.data.repository.SubscriptionsRepository as CheckoutSubscriptionsRepository
import checkout.data.repository.SubscriptionsRepositoryImpl
import checkout.viewmodel.CheckoutSubscriptionsViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.subscriptions.SubscriptionsApi

val subscriptionsModule = DI.Module(name = "subscriptionsModule") {

    bind<SubscriptionsSource>() with provider {
        val apiService: SubscriptionsApi = instance()
        SubscriptionsRepository(
            subscriptionsApi = apiService
        )
    }

    // The alias keeps this checkout repository type apart from the identically named class that is
    // bound as SubscriptionsSource above.
    bind<CheckoutSubscriptionsRepository>() with provider {
        val apiService: SubscriptionsSource = instance()
        SubscriptionsRepositoryImpl(
            subscriptionsRemoteDataSource = apiService,
        )
    }

    bind<GetSubscriptionsUseCase>() with provider {
        val repository: CheckoutSubscriptionsRepository = instance()
        GetSubscriptionsUseCase(
            subscriptionRepository = repository
        )
    }

    bind<SubscriptionUiMapper>() with provider {
        // Only the context's resources reach the mapper, not the context itself.
        val context: Context = instance()
        val currencyFormatter: CurrencyFormatter = instance()
        val dateFormatter: DateFormatter = instance()
        val creditFormatter: CreditsFormatter = instance()
        SubscriptionUiMapper(
            resources = context.resources,
            currencyFormatter = currencyFormatter,
            dateFormatter = dateFormatter,
            creditFormatter = creditFormatter
        )
    }

    // View model
    bindProvider {
        // bindProvider takes its bound type from the lambda's result, so this registers
        // CheckoutSubscriptionsViewModel itself.
        val useCase: GetSubscriptionsUseCase = instance()
        val uiMapper: SubscriptionUiMapper = instance()
        CheckoutSubscriptionsViewModel(
            getMySubscriptionUseCase = useCase,
            subscriptionFormatter = uiMapper,
        )
    }
}
