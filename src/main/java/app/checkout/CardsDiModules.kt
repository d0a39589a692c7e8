/*
 * Declares the Kodein module that wires cards, order and checkout types, and exposes it through
 * getCardsModule. Every binding is a provider, so each lookup builds a new instance. Dependencies
 * are resolved from the container at lookup time, so CardsApi, DateFormatter, Tracker and the
 * other required types must be bound elsewhere.
 */
package app.checkout

import app.galnotec.data.CardsRepository
import app.galnotec.data.CardsSource
import app.format.DateFormatter
import app.usecase.GetCheckoutStateUseCase
import checkout.data.repository.OrderRepository
import checkout.data.repository.OrderRepositoryImpl
import galnotec.checkout.presentation.CheckoutPaymentCardPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.cards.CardsApi
import app.analytics.Tracker

private val cardsModule = DI.Module("cardsModule") {
    bind<CardsSource>() with provider {
        CardsRepository(instance<CardsApi>())
    }
    // The type of dataSource is inferred from OrderRepositoryImpl's constructor rather than named
    // here.
    bind<OrderRepository>() with provider {
        OrderRepositoryImpl(
            dataSource = instance()
        )
    }
    bind<GetCheckoutStateUseCase>() with provider {
        GetCheckoutStateUseCase(
            repository = instance()
        )
    }
    // getActiveCardUseCase is resolved by inferred type, and this module declares no binding for
    // it.
    bind<CheckoutPaymentCardPresenter>() with provider {
        CheckoutPaymentCardPresenter(
            getActiveCardUseCase = instance(),
            dateFormatter = instance<DateFormatter>(),
            tracker = instance<Tracker>()
        )
    }
}

/**
 * Returns the same module value on every call.
 */
fun getCardsModule() = cardsModule
