/*
 * Builds the QR trip screen's container once, on first access to the object, and di() returns that
 * same instance to every caller. Its use cases and presenter are provider bindings, so each
 * resolution creates a new object. The arguments come from the booking container, the scanner
 * module or the bindings here.
 */
package app.di

import app.booking.di.BookingDiProvider
import app.di.scanner.ScannerModuleHolder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import selvetix.presentation.DialogTextsDelegate
import selvetix.presentation.SelveTixPresenter
import usecase.ActivateBookingUseCase
import usecase.CreateBookingUseCase
import usecase.GetCurrentBookingUseCase
import usecase.GetVehicleByVinUseCase

/**
 * The QR trip screen's container: the booking container (its create-booking chain), the scanner
 * and the scan-to-trip chain.
 */
object KodeinHolder {
    private val di = DI {
        extend(BookingDiProvider.getDi(), allowOverride = true)
        // importOnce imports the scanner module only if it has not already been imported here.
        importOnce(ScannerModuleHolder.scannerModule)
        bind<GetVehicleByVinUseCase>() with provider { GetVehicleByVinUseCase(instance()) }
        bind<CreateBookingUseCase>() with provider { CreateBookingUseCase(instance()) }
        bind<GetCurrentBookingUseCase>() with provider { GetCurrentBookingUseCase(instance()) }
        bind<ActivateBookingUseCase>() with provider { ActivateBookingUseCase(instance()) }
        bind<DialogTextsDelegate>() with provider { DialogTextsDelegate(instance()) }
        bind<SelveTixPresenter>() with provider {
            // The six arguments are resolved by type from this container; a type bound nowhere
            // fails when the presenter is resolved.
            SelveTixPresenter(instance(), instance(), instance(), instance(), instance(), instance())
        }
    }

    fun di(): DI = di
}
