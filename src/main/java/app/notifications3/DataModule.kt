/*
 * Assembles the notification-center container from the app container's bindings plus the core and
 * notification-center modules.
 */
package app.notifications3

import app.core.di.coreModule
import app.di8.AppDi
import org.kodein.di.DI

/**
 * Silent overrides are off, so a type bound twice across these sources must be marked as an
 * override, or the container fails to build.
 */
val module =
    DI(allowSilentOverride = false) {
        // -----------------------------------------------------------------------------------------
        // IMPORT DEPENDENCIES
        // -----------------------------------------------------------------------------------------
        extend(AppDi.appDi)
        import(coreModule)
        import(notificationCenterModule)
    }
