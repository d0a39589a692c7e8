/*
 * Builds a ServiceRepositoryImpl inside a no-argument Kodein binding, giving it the ServiceApi
 * that the container resolves for it.
 */
package app.di20

import app.data.repository.ServiceRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.service.ServiceApi

internal val ServiceApiProvider: NoArgBindingDI<Any>.() -> ServiceRepositoryImpl = {
    ServiceRepositoryImpl(
        instance<ServiceApi>(),
    )
}
