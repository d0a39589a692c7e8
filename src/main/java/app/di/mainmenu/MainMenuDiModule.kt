/*
 * Declares a named Kodein module that wires the main menu's notification status, notifications
 * repository, notification and sign-out use cases, and view model. Every binding is a provider, so
 * each retrieval builds a new object.
 */
package app.di.mainmenu

import app.session4.CustomerNotificationsUseCase
import app.session4.SignOutUseCase
import customer.notifications.CustomerNotificationStatusFetcher
import customer.notifications.CustomerNotificationStatusProvider
import mainmenu.viewmodel.MainMenuViewModel
import notifications2.CustomerNotificationsRepository
import notifications2.CustomerNotificationsRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance

object MainMenuDiModule {
    /**
     * importOnce uses this name to tell whether the module is already imported, so the name must
     * stay unique.
     */
    val mainMenuModule = DI.Module(name = "mainMenuModule") {
        bindProvider<CustomerNotificationStatusProvider> {
            CustomerNotificationStatusFetcher(
                customerNotificationsApi = instance(),
            )
        }
        // Each instance() is resolved by type from the container that imports this module, and it
        // fails at retrieval if no binding matches.
        bindProvider<CustomerNotificationsRepository> {
            CustomerNotificationsRepositoryImpl(
                customerNotificationsDataSource = instance(),
            )
        }
        bindProvider<CustomerNotificationsUseCase> {
            CustomerNotificationsUseCase(
                imLoggedInUseCase = instance(),
                customerNotificationsRepository = instance(),
            )
        }
        bindProvider<SignOutUseCase> {
            SignOutUseCase(
                imLoggedInUseCase = instance(),
                signOutUseCase = instance(),
                resetPersistedAppDataUseCase = instance(),
                resetMainStateUseCase = instance(),
            )
        }
        // The main menu takes seven dependencies, all resolved by type from the importing
        // container.
        bindProvider<MainMenuViewModel> {
            MainMenuViewModel(
                imLoggedInUseCase = instance(),
                getRemoteProjectConfigurationUseCase = instance(),
                getPersistedAnonymousTokenUseCase = instance(),
                getPairingStatusStreamUseCase = instance(),
                hasCustomerNotificationsToRead = instance(),
                unpairMotorcycleUseCase = instance(),
                exitProjectUseCase = instance(),
            )
        }
    }
}
