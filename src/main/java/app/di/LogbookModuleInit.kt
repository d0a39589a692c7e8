/*
 * Registers LogbookViewModel as a provider binding, so each retrieval builds a new instance
 * through LogbookProviderInit.
 */
package app.di

import logbook.ui.viewmodel.LogbookViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

object LogbookModuleInit : Function1<DI.Builder, Unit> {
    override fun invoke(builder: DI.Builder) {
        with(builder) { bind<LogbookViewModel>() with provider(creator = LogbookProviderInit) }
    }
}
