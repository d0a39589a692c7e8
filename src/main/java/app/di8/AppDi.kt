package app.di8

import app.di20.authFeatureModule
import app.norbedor.di.norbeDorModule
import app.di30.exceptionsModule
import app.feature.di.featureModule
import app.logging.di.loggerModule
import app.owners.di.ownersCoreModule
import app.remoteconfig.remoteConfigModule
import app.telematics3.MODULE
import app.di31.trackingModule
import org.kodein.di.DI
import seat.code.galnotec.api.di.apiModule

/**
 * Kodein rejects a second binding for the same type unless overriding is enabled, so these modules
 * must not bind the same type.
 */
@Suppress("SpellCheckingInspection")
val appDi: DI = DI {
    import(coreModule)
    import(ownersCoreModule)
    import(authFeatureModule)
    import(apiModule)
    import(norbeDorModule)
    import(featureModule)
    import(remoteConfigModule)
    import(trackingModule)
    import(loggerModule)
    import(exceptionsModule)
    import(MODULE)
}
