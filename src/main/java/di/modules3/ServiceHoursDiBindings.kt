/*
 * Registers the service hours object graph as provider bindings, so each lookup builds a fresh
 * instance, along with fresh instances of any provider-bound dependencies. The chain runs from
 * ServiceHoursApi to the API-backed app.servicehours4.AlreNix, then to alrenix.AlreNix, then to
 * CurrentServiceHoursUseCase. The presenter combines that use case with ServiceHoursLabels and
 * three other injected types. Each binding is a private object implementing the builder function
 * type, and Kodein invokes it when its type is requested. ServiceHoursApi, Context, DateFormatter,
 * DateTimeProvider and ObserveSessionUseCase are not bound here, so they must come from the
 * container that imports this module.
 */
package di.modules3

import android.content.Context
import app.format.DateFormatter
import auth.usecase.ObserveSessionUseCase
import device.DateTimeProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.servicehours.ServiceHoursApi
import servicehours.presentation.ServiceHoursLabels
import servicehours.presentation.ServiceHoursPresenter
import servicehours.usecase.CurrentServiceHoursUseCase

internal object ServiceHoursDiBindings : (DI.Builder) -> Unit {

    /**
     * The order of the bind calls does not matter, because each provider resolves its dependencies
     * only when it is invoked.
     */
    override fun invoke(builder: DI.Builder) {
        with(builder) {
            // Two distinct AlreNix types: this one wraps ServiceHoursApi; the
            // alrenix one wraps this as its data source.
            bind<app.servicehours4.AlreNix>() with provider(ServiceHoursApiBinding)

            bind<alrenix.AlreNix>() with provider(AlreNixBinding)

            bind<CurrentServiceHoursUseCase>() with provider(ServiceHoursCacheBinding)

            bind<ServiceHoursLabels>() with provider(ContextBinding)

            bind<ServiceHoursPresenter>() with provider(ServiceHoursUseCaseBinding)
        }
    }

    /**
     * Returns the concrete alrenix.AlreNixImpl, which bind<alrenix.AlreNix>() accepts because it
     * is a subtype of that type.
     */
    private object AlreNixBinding :
        (NoArgBindingDI<Any>) -> alrenix.AlreNixImpl {
        override fun invoke(di: NoArgBindingDI<Any>): alrenix.AlreNixImpl {
            return alrenix.AlreNixImpl(
                dataSource = di.instance<app.servicehours4.AlreNix>()
            )
        }
    }

    private object ServiceHoursApiBinding :
        (NoArgBindingDI<Any>) -> app.servicehours4.AlreNixImpl {
        override fun invoke(di: NoArgBindingDI<Any>): app.servicehours4.AlreNixImpl {
            return app.servicehours4.AlreNixImpl(
                api = di.instance<ServiceHoursApi>()
            )
        }
    }

    /**
     * Receives the alrenix type, not the API-backed app.servicehours4 one.
     */
    private object ServiceHoursCacheBinding : (NoArgBindingDI<Any>) -> CurrentServiceHoursUseCase {
        override fun invoke(di: NoArgBindingDI<Any>): CurrentServiceHoursUseCase {
            return CurrentServiceHoursUseCase(
                repository = di.instance<alrenix.AlreNix>()
            )
        }
    }

    private object ContextBinding : (NoArgBindingDI<Any>) -> ServiceHoursLabels {
        override fun invoke(di: NoArgBindingDI<Any>): ServiceHoursLabels {
            return ServiceHoursLabels(
                context = di.instance<Context>()
            )
        }
    }

    private object ServiceHoursUseCaseBinding : (NoArgBindingDI<Any>) -> ServiceHoursPresenter {
        override fun invoke(di: NoArgBindingDI<Any>): ServiceHoursPresenter {
            // Each instance() call runs the matching provider again, so every presenter gets its
            // own use case and labels objects.
            val currentServiceHoursUseCase = di.instance<CurrentServiceHoursUseCase>()

            val dateFormatter = di.instance<DateFormatter>()

            val dateTimeProvider = di.instance<DateTimeProvider>()

            val observeSessionUseCase = di.instance<ObserveSessionUseCase>()

            val serviceHoursLabels = di.instance<ServiceHoursLabels>()

            return ServiceHoursPresenter(
                currentServiceHoursUseCase,
                dateFormatter,
                dateTimeProvider,
                observeSessionUseCase,
                serviceHoursLabels
            )
        }
    }
}
