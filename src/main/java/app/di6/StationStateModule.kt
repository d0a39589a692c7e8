/*
 * Registers the station and Bluetooth-off bindings: one station-selection flow shared by all
 * injectors, and a store, presenter and router built fresh on every lookup.
 */
package app.di6

import app.bluetooth.BluetoothOffDialogFragment
import app.bluetooth.BluetoothOffStore
import app.bluetooth.presentation.BluetoothOffPresenter
import app.bluetooth.presentation.BluetoothOffRouter
import app.booking3.StationSelection
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

object StationStateModule {

    val module = DI.Module(
        name = "StationStateModule",
    ) {

        // Singleton, so everyone injecting this MutableStateFlow shares one instance, seeded with
        // StationSelection.None.
        bind<MutableStateFlow<StationSelection>>() with singleton { MutableStateFlow(StationSelection.None) }

        // The dialog fragment itself serves as BluetoothOffStore, so each injected store is a new
        // fragment.
        bind<BluetoothOffStore>() with provider { BluetoothOffDialogFragment() }

        // instance() resolves the constructor argument from this container by its declared type.
        bind<BluetoothOffPresenter>() with provider { BluetoothOffPresenter(instance()) }

        // Being a provider, this also yields a new router per request.
        bind<BluetoothOffRouter>() with provider { BluetoothOffRouter(instance()) }
    }
}
