/*
 * Wires the credits chain into a named Kodein module: the API feeds a credits source, the
 * repository wraps that source, the payment-options use case reads the repository, and the balance
 * view model joins it with a formatter built from Android resources. Every binding is a provider,
 * so each lookup builds fresh instances.
 */
package app.checkout

import app.galnotec.data.CreditsSource
import app.format.CreditsFormatter
import app.format.DateFormatter
import app.tariff.CreditBalanceFormatter
import app.usecase.GetPaymentOptionsUseCase
import checkout.data.repository.CreditsRepository
import checkout.data.repository.CreditsRepositoryImpl
import seat.code.emobility.checkout.ui.viewmodel.CheckoutCreditsBalanceViewModel as CreditsBalanceViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.credits.CreditsApi
import app.analytics.Tracker

private val CREDITS_MODULE = DI.Module("creditsModule") {
    // Repository
    bind<CreditsRepository>() with provider {
        CreditsRepositoryImpl(instance<CreditsSource>())
    }

    bind<CreditsSource>() with provider {
        // Written fully qualified because this class shares its simple name with the imported
        // repository interface.
        app.galnotec.data.CreditsRepository(instance<CreditsApi>())
    }

    // Use Cases
    bindProvider<GetPaymentOptionsUseCase> {
        GetPaymentOptionsUseCase(
            repository = instance<CreditsRepository>(),
        )
    }

    // Formatter
    bindProvider<CreditBalanceFormatter> {
        // Needs a Context bound in the container, or this lookup fails.
        CreditBalanceFormatter(
            resource = instance<android.content.Context>().resources,
            dateFormatter = instance<DateFormatter>(),
            creditFormatter = instance<CreditsFormatter>(),
        )
    }

    // ViewModel
    bindProvider<CreditsBalanceViewModel> {
        CreditsBalanceViewModel(
            getCreditsBalanceUseCase = instance<GetPaymentOptionsUseCase>(),
            creditsBalanceFormatter = instance<CreditBalanceFormatter>(),
            creditFormatter = instance<CreditsFormatter>(),
            tracker = instance<Tracker>(),
        )
    }
}

/**
 * Returns the same module object on every call.
 */
fun getCreditsModule(): DI.Module = CREDITS_MODULE
