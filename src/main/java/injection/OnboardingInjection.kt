package injection

import android.content.Context
import app.di8.appDi
import app.onboarding.di.module
import deeplink.DeepLinkRequest
import navigation.navigator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

/** The DI container of the trip onboarding screens: the app's bindings and the onboarding ones. */
object OnboardingInjection {
    private val di: DI by lazy {
        DI {
            extend(appDi)
            import(module)
            bind<(Context?, (String) -> DeepLinkRequest) -> Unit>() with provider { navigator }
        }
    }

    fun di(): DI = di
}
