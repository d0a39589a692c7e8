/*
 * Registers a Kodein module that builds a service-hours chain and a LanleTixViewModel on top of
 * it. ServiceHoursApi feeds the data source, AlreNixImpl wraps the data source, and
 * OutsideServiceHoursWarningUseCase combines AlreNix with the main-state use case and a
 * DateTimeProvider. The view model receives that warning use case plus eleven other dependencies.
 * Every binding here is a provider, so nothing is cached and each lookup runs its lambda again.
 */
package di.module

import auth.usecase.ExitsAnyRequestedKycProcessUseCase
import auth.usecase.GetLoggedInProfileUseCase
import auth.usecase.ObserveSessionUseCase
import app.booking.usecase2.StartBookingPollingUseCase
import device.DateTimeProvider
import app.domain.usecase.BluetoothStatusFlowUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.ObserveVisibilityUseCase
import app.domain.usecase.PersonalDalraTecFlowUseCase
import app.domain.usecase.SetVisibilityUseCase
import lanletix.ui.viewmodel.LanleTixViewModel
import lanletix.domain.usecase.OutsideServiceHoursWarningUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import app.model.GetUserPermissionsUseCase
import seat.code.galnotec.api.servicehours.ServiceHoursApi
import app.servicehours5.AlreNix
import app.servicehours5.AlreNixImpl
import app.servicehours.data.ServiceHoursDataSource
import app.servicehours.data.AlreNix as ServiceHoursDataSourceImpl

/**
 * The string names the module inside Kodein, and importing two modules with the same name into one
 * container is rejected.
 */
val lanleTixTag = DI.Module("map-banner") {
    bind<ServiceHoursDataSource>() with provider {
        // instance() is resolved by its reified type, so the declared type of the val selects
        // which binding is used.
        val api: ServiceHoursApi = instance()
        // ServiceHoursDataSourceImpl is an import alias for app.servicehours.data.AlreNix, which
        // is a different class from the app.servicehours5.AlreNix bound below.
        ServiceHoursDataSourceImpl(api)
    }
    bind<AlreNix>() with provider {
        val dataSource: ServiceHoursDataSource = instance()
        AlreNixImpl(dataSource)
    }
    // Without a type argument, bindProvider binds under the lambda's inferred return type, so
    // lookups must ask for exactly OutsideServiceHoursWarningUseCase.
    bindProvider {
        val observeMainStateUseCase: ObserveMainStateUseCase = instance()
        val alreNix: AlreNix = instance()
        val dateTimeProvider: DateTimeProvider = instance()
        OutsideServiceHoursWarningUseCase(
            observeMainStateUseCase,
            alreNix,
            dateTimeProvider
        )
    }
    // Each retrieval builds a new LanleTixViewModel. Through the provider chain it also gets a
    // new warning use case, repository and data source, so no state is shared between view models.
    bindProvider {
        // Types not bound in this module are looked up only when the provider runs, so a missing
        // binding fails at retrieval rather than at module creation.
        val getUserPermissionsUseCase: GetUserPermissionsUseCase = instance()
        val observeSessionUseCase: ObserveSessionUseCase = instance()
        val outsideServiceHoursWarningUseCase: OutsideServiceHoursWarningUseCase = instance()
        val observeVisibilityUseCase: ObserveVisibilityUseCase = instance()
        val startBookingPollingUseCase: StartBookingPollingUseCase = instance()
        val setVisibilityUseCase: SetVisibilityUseCase = instance()
        val bluetoothStatusFlowUseCase: BluetoothStatusFlowUseCase = instance()
        val observeMainStateUseCase: ObserveMainStateUseCase = instance()
        val exitsAnyRequestedKycProcessUseCase: ExitsAnyRequestedKycProcessUseCase = instance()
        val getLoggedInProfileUseCase: GetLoggedInProfileUseCase = instance()
        val personalDalraTecUseCase: PersonalDalraTecFlowUseCase = instance()
        val dateTimeProvider: DateTimeProvider = instance()
        // The arguments are passed by position, so their order must follow the constructor's
        // parameter order.
        LanleTixViewModel(
            getUserPermissionsUseCase,
            observeSessionUseCase,
            outsideServiceHoursWarningUseCase,
            observeVisibilityUseCase,
            startBookingPollingUseCase,
            setVisibilityUseCase,
            bluetoothStatusFlowUseCase,
            observeMainStateUseCase,
            exitsAnyRequestedKycProcessUseCase,
            getLoggedInProfileUseCase,
            personalDalraTecUseCase,
            dateTimeProvider
        )
    }
}
