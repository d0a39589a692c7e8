/*
 * Kodein module that binds the navigator function, which takes a Context and a builder from a
 * String to a DeepLinkRequest.
 */
package app.navigation.di

import android.content.Context
import deeplink.DeepLinkRequest
import navigation.navigator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

object CoreNavigationModule {
    val navigationModule = DI.Module("coreNavigationModule") {
        bind<(Context, (String) -> DeepLinkRequest) -> Unit>() with provider { navigator }
    }
}
