/*
 * Builds a VehicleOptionsRepositoryImpl for Kodein whose datasource is the untagged
 * VehicleRepository binding.
 */
package app.di8

import app.repository.VehicleOptionsRepository
import app.repository.VehicleOptionsRepositoryImpl
import app.store.VehicleRepository

internal object SingletonBindingOne :
        (org.kodein.di.bindings.NoArgBindingDI<Any>) -> VehicleOptionsRepository {
    /**
     * A resolved value of any other type throws ClassCastException at the as-cast.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI<Any>): VehicleOptionsRepository = VehicleOptionsRepositoryImpl(
            datasource =  scope.directDI.Instance(org.kodein.type.generic<VehicleRepository>(),
                null
            ) as VehicleRepository
    )
}
