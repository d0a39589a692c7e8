/*
 * Registers Kodein bindings for the service-hours interactors, use case and presenter, each as a
 * provider, so every lookup builds a new instance whose constructor arguments are resolved from
 * the container.
 */
package app.alvalin.di

import app.servicehours.AlreNix
import app.servicehours.AlreNixImpl
import app.servicehours3.AlreNix as ServiceHoursInteractor
import app.servicehours3.AlreNixImpl as ServiceHoursInteractorImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import jalraria.presentation.JalraRiaPresenter
import servicehours.ServiceHoursUseCase

val formModule =  DI.Module("jalraRiaModule") {
    bind<AlreNix>() with provider {
        AlreNixImpl(instance())
    }

    // This binding is separate from the AlreNix one above because this type comes from the
    // servicehours3 package, imported under an alias to avoid the name clash.
    bind<ServiceHoursInteractor>() with provider {
        ServiceHoursInteractorImpl(instance())
    }

    bind<ServiceHoursUseCase>() with provider {
        ServiceHoursUseCase(instance())
    }

    bind<JalraRiaPresenter>() with provider {
        // Each instance() resolves by the parameter type it lands on.
        JalraRiaPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
