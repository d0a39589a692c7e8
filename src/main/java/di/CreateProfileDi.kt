/*
 * Builds the create profile screen's Kodein container on top of the app container and the core
 * module. Every binding here is a provider, so each retrieval builds a new object. Constructor
 * arguments are resolved by type from this container at retrieval, not at declaration.
 */
package di

import android.content.Context
import app.core.di.coreModule
import app.di8.appDi
import app.datasource.ProfileApiDataSource
import app.userdata3.ProfileRepository
import app.userdata3.ProfileRepositoryImpl
import app.userdata3.UserInfoRepository
import app.userdata3.UserInfoRepositoryImpl
import createprofile.presentation.CreateProfileComposerPresenter
import createprofile.presentation.CreateProfilePresenter
import deeplink.DeepLinkRequest
import navigation.navigator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import projectconfig.AuthMethodResolver
import projectconfig.LoginStateResolver
import projectconfig.ProfileConfigProvider
import projectconfig.ProjectItemLoader

/**
 * The create profile screen's container: the profile container plus the screen's presenters, the
 * project configuration readers they use and the navigator.
 */
val createProfileDi = DI {
    extend(appDi)
    import(coreModule)
    // Provider bodies run only on retrieval, so the order of these bindings does not matter for
    // their dependencies.
    bind<app.profile2.UserRepository>() with provider { app.profile2.SsoUserRepositoryImpl(instance()) }
    bind<UserInfoRepository>() with provider { UserInfoRepositoryImpl(instance()) }
    bind<ProjectItemLoader>() with provider { ProjectItemLoader(instance()) }
    bind<LoginStateResolver>() with provider { LoginStateResolver(instance(), instance()) }
    // The profile repository is a chain: app.profile2.ProfileRepositoryImpl is wrapped in
    // ProfileApiDataSource, which is wrapped in the app.userdata3 implementation bound here. Only
    // the innermost argument comes from the container.
    bind<ProfileRepository>() with provider { ProfileRepositoryImpl(ProfileApiDataSource(app.profile2.ProfileRepositoryImpl(instance()))) }
    bind<ProfileConfigProvider>() with provider { ProfileConfigProvider(instance()) }
    bind<AuthMethodResolver>() with provider { AuthMethodResolver(instance(), instance()) }
    bind<CreateProfileComposerPresenter>() with provider {
        CreateProfileComposerPresenter(instance(), instance(), instance())
    }
    bind<CreateProfilePresenter>() with provider {
        CreateProfilePresenter(instance(), instance(), instance(), instance(), instance(), instance())
    }
    // The navigator is bound by its function type, so it is resolved by asking for a function that
    // takes a nullable Context and a deep-link builder and returns Unit. Each retrieval returns
    // the same navigator value.
    bind<(Context?, (String) -> DeepLinkRequest) -> Unit>() with provider { navigator }
}
