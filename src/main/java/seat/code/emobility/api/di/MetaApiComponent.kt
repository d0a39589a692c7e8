package seat.code.emobility.api.di

import org.kodein.di.DI
import seat.code.galnotec.api.di.apiInfrastructureModule

/**
 * Defines the overall API component, built from the API infrastructure module.
 */
var metaApiComponent = DI {
    import(module = apiInfrastructureModule, allowOverride = false)
}
