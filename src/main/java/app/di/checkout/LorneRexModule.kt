package app.di.checkout

import app.booking.data2.BookingRepository
import app.booking.data2.BookingRepositoryImpl
import app.booking.data2.TelematicsRepository
import app.booking.data2.TelematicsRepositoryImpl
import booking22.BookingDetailsLoader
import keyless.command.Logger2
import keyless.command.NoOpLogger
import org.kodein.di.*
import seat.code.emobility.car.sysara.broadcaster.BluetoothStateReceiver
import sysara.presentation2.LorneRexPresenter

/**
 * Dependency Injection (DI) module named "LorneRexModule" that provides
 * components related to car trip sheets, such as repositories, presenters
 * and state receivers.
 */
val module = DI.Module("LorneRexModule") {

    // Binds the BookingRepository to a provider that returns a new instance
    // of BookingRepositoryImpl, using an instance from the DI container.
    bind<BookingRepository>() with provider { BookingRepositoryImpl(instance()) }

    // Binds the TelematicsRepository to a provider that returns a new instance
    // of TelematicsRepositoryImpl. Similar to BookingRepository, it uses an
    // instance from the DI container.
    bind<TelematicsRepository>() with provider { TelematicsRepositoryImpl(instance()) }
    // Fully qualified because these booking2 types share simple names with the imported
    // app.booking.data2 ones; both sets stay bound as separate types.
    bind<booking2.BookingRepository>() with provider { booking2.BookingRepositoryImpl(instance()) }
    bind<booking2.TelematicsBooking>() with provider { booking2.TelematicsBookingImpl(instance()) }

    // Binds the BookingDetailsLoader to a provider that returns a new instance
    // of BookingDetailsLoader, initialized with an instance from the container.
    bind<BookingDetailsLoader>() with provider { BookingDetailsLoader(instance()) }

    // Binds the BluetoothStateReceiver to a singleton instance.
    bind<BluetoothStateReceiver>() with singleton { BluetoothStateReceiver() }

    // Binds the keyless Logger2 that the presenter hands to the telematics client.
    bind<Logger2>() with provider { NoOpLogger() }

    // Binds the LorneRexPresenter to a provider. It uses multiple
    // dependencies from the DI container.
    bind<LorneRexPresenter>() with provider {
        // Each instance() is resolved by the type of its constructor parameter, so every parameter
        // type needs a binding, and a missing one fails when the presenter is retrieved rather
        // than at compile time. As a provider, every retrieval builds a new presenter with new
        // repositories, while the BluetoothStateReceiver is shared.
        LorneRexPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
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
