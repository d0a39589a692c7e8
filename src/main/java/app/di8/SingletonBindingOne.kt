package app.di8

import app.repository.VehicleOptionsRepository
import app.repository.VehicleOptionsRepositoryImpl
import app.store.VehicleRepository

internal object SingletonBindingOne :
        (org.kodein.di.bindings.NoArgBindingDI) -> VehicleOptionsRepository {
    /**
     * Each invoke constructs a new VehicleOptionsRepositoryImpl; the as-cast throws
     * ClassCastException if the value is not an app.store.VehicleRepository.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): VehicleOptionsRepository = VehicleOptionsRepositoryImpl(
            datasource =  scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            VehicleRepository>(){}.superType),
                    app.store.VehicleRepository::class.java
                )
            ,
                null
            ) as VehicleRepository
    )
}
