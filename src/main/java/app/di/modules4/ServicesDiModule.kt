/*
 * Supplies the named DI module that binds the service selector presenter.
 */
package app.di.modules4

import app.serviceselector.presentation.ServiceSelectorPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

internal object ServicesDiModule {

  private val servicesDiModule = DI.Module(name = "servicesModule") {
    // A provider binding builds a new presenter on every lookup, and each instance() argument is
    // resolved from the container by its parameter type.
    bind<ServiceSelectorPresenter>() with provider {
      ServiceSelectorPresenter(
        instance(),
        instance(),
        instance(),
        instance()
      )
    }
  }

  val diModule: DI.Module
    get() = servicesDiModule
}
