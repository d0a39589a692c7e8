package di.modules

import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import app.registration.sharing.GetUserRegistrationDataUseCase
import registrationcomplete.RegistrationCompleteViewModel

val registrationCompletedSharingModule = DI.Module("registrationCompletedSharingModule") {
    importOnce(CoreNavigationModule.navigationModule)
    bind<GetUserRegistrationDataUseCase>() with provider {
        GetUserRegistrationDataUseCase(
            userRegistrationDataRepository = instance(),
            customerRepository = instance(),
        )
    }

    bind<RegistrationCompleteViewModel>() with provider {
        RegistrationCompleteViewModel(
            getUserRegistrationData = instance()
        )
    }
}
