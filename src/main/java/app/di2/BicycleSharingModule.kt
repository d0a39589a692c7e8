/*
 * Registers the bicycle unlocking and wake-up bindings in a Kodein module.
 */
package app.di2

import bluetooth.unlock.BluetoothUnlocker
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import belbezo.wakeup.WakeUpBelbeZoUseCase

private val bicycleSharingModule: DI.Module =
    DI.Module("BicycleTelematicsBelbezoModule") {
        // One shared unlocker instance for every injection.
        bind<BluetoothUnlocker>() with singleton { BluetoothUnlocker() }
        // Provider builds a new use case per request, resolving both arguments from the container.
        bind<WakeUpBelbeZoUseCase>() with provider { WakeUpBelbeZoUseCase(instance(), instance()) }
    }

fun getBicycleSharingModule(): DI.Module {
    return bicycleSharingModule

}
