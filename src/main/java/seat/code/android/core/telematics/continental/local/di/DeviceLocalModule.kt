/*
 * Registers two singletons: TelematicsPreferences built from the container's Application, and
 * DeviceLocal backed by DeviceLocalPreferences.
 */
package seat.code.android.core.telematics.continental.local.di

import android.app.Application
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import seat.code.android.core.telematics.continental.local.TelematicsPreferences
import seat.code.android.core.telematics.continental.local.device.DeviceLocal
import seat.code.android.core.telematics.continental.local.device.DeviceLocalPreferences

internal val deviceLocalModule = DI.Module(name = "deviceLocalModule") {

    // Resolution fails unless the importing container binds Application.
    bind<TelematicsPreferences>() with singleton { TelematicsPreferences(instance<Application>()) }

    bind<DeviceLocal>() with singleton { DeviceLocalPreferences(preferences = instance()) }
}
