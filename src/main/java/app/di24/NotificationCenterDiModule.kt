/*
 * Builds a Kodein container on top of appDi, adding the core, navigation and payment method
 * bindings.
 */
@file:JvmName("NotificationCenterDiModule")

package app.di24

import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

val notificationCenterDi = DI {
    extend(appDi)

    importOnce(coreModule)

    importOnce(navigationModule)

    importOnce(paymentMethodModule)
}
