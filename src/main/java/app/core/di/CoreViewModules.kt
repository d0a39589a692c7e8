/*
 * Defines a Kodein module binding NetworkErrorPresenter with a provider, so each retrieval
 * constructs a new instance.
 */
package app.core.di

import networkerror.NetworkErrorPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

val coreViewInternalModule = DI.Module("coreViewInternalModule", allowSilentOverride = false) {
    bind<NetworkErrorPresenter>() with provider { NetworkErrorPresenter() }
}
