package app.di8

import app.repository.VehicleOptionsRepository
import app.repository.VehicleOptionsRepositoryImpl
import app.store.VehicleRepository

internal object SingletonBindingOne :
        (hh.d_2) -> VehicleOptionsRepository {
    /**
     * Each invoke constructs a new VehicleOptionsRepositoryImpl; the as-cast throws
     * ClassCastException if the value is not an app.store.VehicleRepository.
     */
    override fun invoke(scope: hh.d_2): VehicleOptionsRepository = VehicleOptionsRepositoryImpl(
            vehicleStore =  scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            VehicleRepository>(){}.superType),
                    app.store.VehicleRepository::class.java
                )
            ,
                null
            ) as VehicleRepository
    )
}
