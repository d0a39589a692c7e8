package di

import app.core.di.coreModule
import app.di8.appDi
import app.location.locationModule
import app.navigation.di.CoreNavigationModule
import booking.usecase.CancelBookingUseCase
import booking.usecase.GetBookingWithVehicleUseCase
import brarelio.presentation.BrareLioPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import permissions.module.permissionsModule

/** The reservation sheet's bindings: its presenter and the use cases it calls. */
val reservationSheetModule = DI.Module("reservationSheetModule") {
    bind<CancelBookingUseCase>() with provider { CancelBookingUseCase(instance()) }
    bind<GetBookingWithVehicleUseCase>() with provider { GetBookingWithVehicleUseCase(instance()) }
    bind<BrareLioPresenter>() with provider {
        BrareLioPresenter(
            instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance()
        )
    }
}

/** The DI container of the reservation sheet: the app's bindings, the view helpers, the navigator, the location and the sheet's own. */
val reservationSheetDI: DI by lazy {
    DI {
        extend(appDi)
        importOnce(coreModule)
        importOnce(permissionsModule)
        import(CoreNavigationModule.navigationModule)
        import(locationModule)
        import(reservationSheetModule)
    }
}
