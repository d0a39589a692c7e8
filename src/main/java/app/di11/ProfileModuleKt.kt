/*
 * Registers the profile feature's object graph in a Kodein DI module, mapping each type to a
 * lambda that builds it from other bindings. Data flows in layers: API clients feed the account
 * repositories, the profile-details and card repositories wrap those, use cases and the loader
 * consume them, and presenters consume the use cases. Every binding uses provider, so each
 * retrieval runs its lambda again and builds fresh objects down the chain instead of sharing one.
 * Lookups happen only when a lambda runs, so the order of bindings within the module does not
 * matter.
 */
package app.di11

import account.ProfileRepository
import account.ProfileRepositoryImpl
import account.UserRepository
import account.UserRepositoryImpl
import app.account.GetUserCardsUseCase
import app.account.LogoutUseCase
import app.account.ProfileLoader
import app.account.UpdateProfileUseCase
import app.domain.usecase.NotifierChangeFlowUseCase
import app.domain.usecase.ResetUseCase
import app.format.DateFormatter
import app.format.PhoneNumberFormatter
import app.repository.BookingStateRepository
import app.analytics.Tracker
import auth.usecase.InvalidateUserSessionUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import profile.presentation.EditProfileInvoicingPresenter
import profile.presentation.EditProfilePresenter
import profile.presentation.LogoutPresenter
import profile.presentation.ProfileComposerPresenter
import profile.presentation.ProfileContentPresenter
import profile.presentation.ProfileErrorPresenter
import profile.presentation.ProfileScreenPresenter
import profile.repository.CardRepository
import profile.repository.CardRepositoryImpl
import profile.repository.ProfileRepository as ProfileDetailsRepository
import profile.repository.ProfileRepositoryImpl as ProfileDetailsRepositoryImpl
import remoteconfig.GetRemoteProjectConfigurationUseCase
import seat.code.galnotec.api.profile.ProfileApi
import seat.code.galnotec.api.user.UserApi

/**
 * The API clients, tracker, formatters, remote configuration, booking state and session use cases
 * requested below are not bound in this module, so retrieval fails unless the container that
 * imports it supplies them.
 */
public val profileModule: DI.Module = DI.Module(name = "profileModule", init = {
    bind<ProfileRepository>() with provider {
        // tag = null matches only an untagged binding, the same as leaving the tag out.
        val api = instance<ProfileApi>(tag = null)
        ProfileRepositoryImpl(profileApi = api)
    }
    bind<UserRepository>() with provider {
        val api = instance<UserApi>(tag = null)
        UserRepositoryImpl(userApi = api)
    }
    bind<ProfileDetailsRepository>() with provider {
        // Two types are named ProfileRepository, and the import aliases keep them apart. The
        // details implementation receives the account-level one, so it depends on the ProfileApi
        // binding above.
        val dataSource = instance<ProfileRepository>(tag = null)
        ProfileDetailsRepositoryImpl(dataSource = dataSource)
    }
    bind<CardRepository>() with provider {
        // CardRepositoryImpl takes the account UserRepository, so resolving it builds a new
        // UserRepositoryImpl and pulls in UserApi.
        val dataSource = instance<UserRepository>(tag = null)
        CardRepositoryImpl(dataSource = dataSource)
    }
    bind<ProfileLoader>() with provider {
        // One ProfileLoader retrieval builds one GetUserCardsUseCase over CardRepositoryImpl over
        // UserRepositoryImpl, plus one ProfileDetailsRepositoryImpl over ProfileRepositoryImpl.
        // That is four new repository objects and requests for two API clients.
        val configUseCase = instance<GetRemoteProjectConfigurationUseCase>(tag = null)
        val userCardsUseCase = instance<GetUserCardsUseCase>(tag = null)
        val profileDetailsRepository = instance<ProfileDetailsRepository>(tag = null)
        ProfileLoader(getRemoteProjectConfigurationUseCase = configUseCase, getUserCardsUseCase = userCardsUseCase,
            repository = profileDetailsRepository)
    }
    bind<GetUserCardsUseCase>() with provider {
        val cardRepository = instance<CardRepository>(tag = null)
        GetUserCardsUseCase(repository = cardRepository)
    }
    bind<LogoutUseCase>() with provider {
        val cardRepository = instance<CardRepository>(tag = null)
        val bookingStateRepository = instance<BookingStateRepository>(tag = null)
        val invalidateUserSessionUseCase = instance<InvalidateUserSessionUseCase>(tag = null)
        // The parameter named userRepository receives the CardRepository binding, not
        // UserRepository, and mainStateRepository receives BookingStateRepository.
        LogoutUseCase(userRepository = cardRepository,
            mainStateRepository = bookingStateRepository,
            invalidateUserSessionUseCase = invalidateUserSessionUseCase)
    }
    bind<UpdateProfileUseCase>() with provider {
        val profileRepository = instance<ProfileDetailsRepository>(tag = null)
        UpdateProfileUseCase(repository = profileRepository)
    }
    bind<ProfileComposerPresenter>() with provider {
        val profileUseCase = instance<ProfileLoader>(tag = null)
        val signOutAndInvalidateUserSessionUseCase =
            instance<SignOutAndInvalidateUserSessionUseCase>(tag = null)
        val tracker = instance<Tracker>(tag = null)
        ProfileComposerPresenter(getProfileUseCase = profileUseCase,
            signOutAndInvalidateUserSessionUseCase = signOutAndInvalidateUserSessionUseCase,
            tracker = tracker)
    }
    bind<EditProfilePresenter>() with provider {
        val dateFormatter = instance<DateFormatter>(tag = null)
        val phoneNumberFormatter = instance<PhoneNumberFormatter>(tag = null)
        // Each retrieval gives this presenter its own ProfileLoader and UpdateProfileUseCase, not
        // shared with EditProfileInvoicingPresenter or ProfileComposerPresenter.
        val profileUseCase = instance<ProfileLoader>(tag = null)
        val updateProfileUseCase = instance<UpdateProfileUseCase>(tag = null)
        val tracker = instance<Tracker>(tag = null)
        EditProfilePresenter(dateFormatter = dateFormatter,
            phoneNumberFormatter = phoneNumberFormatter, getProfileUseCase = profileUseCase,
            updateProfileUseCase = updateProfileUseCase, tracker = tracker)
    }
    bind<EditProfileInvoicingPresenter>() with provider {
        val profileUseCase = instance<ProfileLoader>(tag = null)
        val updateProfileUseCase = instance<UpdateProfileUseCase>(tag = null)
        val tracker = instance<Tracker>(tag = null)
        EditProfileInvoicingPresenter(getProfileUseCase = profileUseCase,
            updateProfileUseCase = updateProfileUseCase, tracker = tracker)
    }
    bind<ProfileScreenPresenter>() with provider {
        // This presenter has no dependencies but still uses provider, so each retrieval returns a
        // new instance.
        ProfileScreenPresenter()
    }
    bind<ProfileErrorPresenter>() with provider {
        val logoutUseCase = instance<LogoutUseCase>(tag = null)
        val tracker = instance<Tracker>(tag = null)
        // The parameter named deleteUserUseCase is filled with the LogoutUseCase binding, which in
        // turn needs CardRepository, BookingStateRepository and InvalidateUserSessionUseCase.
        ProfileErrorPresenter(deleteUserUseCase = logoutUseCase, tracker = tracker)
    }
    bind<ProfileContentPresenter>() with provider {
        val dateFormatter = instance<DateFormatter>(tag = null)
        val phoneNumberFormatter = instance<PhoneNumberFormatter>(tag = null)
        val logoutUseCase = instance<LogoutUseCase>(tag = null)
        val notifierChangeFlowUseCase = instance<NotifierChangeFlowUseCase>(tag = null)
        val tracker = instance<Tracker>(tag = null)
        // As in ProfileErrorPresenter, deleteUserUseCase receives LogoutUseCase, and
        // getNotifierStreamUseCase receives NotifierChangeFlowUseCase.
        ProfileContentPresenter(dateFormatter = dateFormatter,
            phoneNumberFormatter = phoneNumberFormatter, deleteUserUseCase = logoutUseCase,
            getNotifierStreamUseCase = notifierChangeFlowUseCase, tracker = tracker)
    }
    bind<LogoutPresenter>() with provider {
        // resetMainStateUseCase receives ResetUseCase. This presenter and ProfileComposerPresenter
        // are the two that take SignOutAndInvalidateUserSessionUseCase directly rather than going
        // through LogoutUseCase.
        val resetUseCase = instance<ResetUseCase>(tag = null)
        val signOutAndInvalidateUserSessionUseCase =
            instance<SignOutAndInvalidateUserSessionUseCase>(tag = null)
        val tracker = instance<Tracker>(tag = null)
        LogoutPresenter(resetMainStateUseCase = resetUseCase,
            signOutAndInvalidateUserSessionUseCase = signOutAndInvalidateUserSessionUseCase,
            tracker = tracker)
    }
})
