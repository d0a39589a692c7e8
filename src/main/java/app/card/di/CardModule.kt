/*
 * Binds the user card screens' presenters together with the chain they use: a repository, then use
 * cases over it, with presenters taking those use cases. Every binding is a provider, so each
 * retrieval builds new objects, including a new coroutine scope for each polling presenter.
 */
package app.card.di

import app.card.presentation.CardInputPresenter
import app.card.presentation.CardLinkedPresenter
import app.card.presentation.CardNumberPresenter
import app.card.presentation.LinkCardPresenter
import app.card.presentation.LinkQrCardPresenter
import app.card.presentation.QRCardPollingPresenter
import app.card.presentation.UnlinkCardPresenter
import app.card.repository.CardRepository
import app.card.repository.CardRepositoryImpl
import app.card.usecase.CheckRfidCardScannedUseCase
import app.card.usecase.LinkVehicleUseCase
import app.card.usecase.RegisterCardUseCase
import app.card.usecase.UnlinkCardUseCase
import cardlink.CardLinkRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import app.threading.UseCaseFactory
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/** The user card's screens (`card`, `qr-card`): their presenters and the card chain over the user API. */
val cardModule = DI.Module("cardModule") {
    // The CardLinkRepositoryImpl is built inline inside the card repository instead of being bound
    // to a type of its own, so it can only be reached through CardRepository.
    bind<CardRepository>() with provider { CardRepositoryImpl(CardLinkRepositoryImpl(instance())) }
    bind<UnlinkCardUseCase>() with provider { UnlinkCardUseCase(instance()) }
    bind<LinkVehicleUseCase>() with provider { LinkVehicleUseCase(instance(), instance()) }
    bind<CheckRfidCardScannedUseCase>() with provider { CheckRfidCardScannedUseCase(instance()) }
    bind<RegisterCardUseCase>() with provider { RegisterCardUseCase(instance()) }
    // This presenter and the input and linked presenters take no dependencies from the container.
    bind<CardNumberPresenter>() with provider { CardNumberPresenter() }
    bind<LinkCardPresenter>() with provider { LinkCardPresenter(instance(), instance()) }
    bind<CardInputPresenter>() with provider { CardInputPresenter() }
    bind<CardLinkedPresenter>() with provider { CardLinkedPresenter() }
    bind<LinkQrCardPresenter>() with provider { LinkQrCardPresenter(instance(), instance()) }
    // Each QRCardPollingPresenter gets its own new scope on the background dispatcher.
    // SupervisorJob keeps one failed child coroutine from cancelling the others in that scope, and
    // since the module keeps no reference to the scope, only the presenter can cancel it.
    bind<QRCardPollingPresenter>() with provider { QRCardPollingPresenter(CoroutineScope(UseCaseFactory.backgroundDispatcher() + SupervisorJob()), instance()) }
    bind<UnlinkCardPresenter>() with provider { UnlinkCardPresenter(instance(), instance()) }
}
