/*
 * Declares a Kodein module that binds the card, document and item sources and a
 * PaymentMethodPresenter, each as a provider, so every lookup builds a new instance.
 */
@file:JvmName("PaymentMethodDiModule")

package app.di24

import app.documents3.DocumentRepository2 as DocumentRepository
import app.documents3.DocumentRepositoryImpl2 as DocumentRepositoryImpl
import app.documents.remote.CardsRepository
import app.documents.remote.CardsRepositoryImpl
import app.items.ItemsProvider
import app.analytics.Tracker
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import paymentmethod.PaymentMethodPresenter

val paymentMethodModule = DI.Module("paymentMethodModule") {

    bind<CardsRepository>() with provider { CardsRepositoryImpl(instance()) }

    bind<DocumentRepository>() with provider { DocumentRepositoryImpl(instance()) }

    bind<ItemsProvider>() with provider { ItemsProvider(instance()) }

    // Tracker is not bound in this module, so the container importing it must supply one.
    bind<PaymentMethodPresenter>() with provider {
        PaymentMethodPresenter(instance<ItemsProvider>(), instance<Tracker>())
    }
}
