/*
 * Builds one Kodein container for the client by importing the API infrastructure, session API,
 * local device, domain, data and client modules, so bindings in one module can resolve instances
 * bound by another.
 */
package seat.code.android.core.telematics.continental.di

import org.kodein.di.DI
import seat.code.android.core.telematics.continental.api.di.apiInfrastructureModule
import seat.code.android.core.telematics.continental.api.session.di.sessionApiModule
import seat.code.android.core.telematics.continental.data.di.dataModule
import seat.code.android.core.telematics.continental.domain.di.domainModule
import seat.code.android.core.telematics.continental.local.di.deviceLocalModule

val clientComponent: DI = DI {
    import(apiInfrastructureModule)
    import(sessionApiModule)
    import(deviceLocalModule)
    import(domainModule)
    import(dataModule)
    import(clientModule)
}
