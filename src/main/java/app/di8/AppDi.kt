/*
 * Assembles the application-wide Kodein container by importing core, ownership, auth, API,
 * feature, remote config, tracking, logging, exception, telematics and main-service modules, so
 * code resolving dependencies from this single top-level instance sees all their bindings
 * together.
 */
package app.di8

import app.di20.authFeatureModule
import app.di22.getModule as getNorbeDorModule
import app.di16.MainServiceDi
import app.di30.exceptionsModule
import di.modules5.featureModule
import app.logging.di.loggerModule
import app.owners.di.module as ownersCoreModule
import app.remoteconfig.remoteConfigModule
import app.telematics3.getModule as getTelematicsModule
import app.di31.getTrackingModule
import org.kodein.di.DI
import seat.code.galnotec.api.di.apiModule

/**
 * Each import adds that module's bindings. By default Kodein rejects a second binding for the same
 * type and tag unless overriding is enabled, so two modules must not bind the same thing.
 */
@Suppress("SpellCheckingInspection")
val appDi: DI = DI {
    import(coreModule)
    import(ownersCoreModule)
    import(authFeatureModule)
    import(apiModule)
    import(getNorbeDorModule())
    import(featureModule)
    import(remoteConfigModule)
    import(getTrackingModule())
    import(loggerModule)
    import(exceptionsModule)
    import(getTelematicsModule())
    import(MainServiceDi)
}
