/*
 * Registers vehicle-command bindings with Kodein: a Retrofit-generated service is created once,
 * and each request for VehicleCommandsApi gets a wrapper around it.
 */
package seat.code.galnotec.api.bo.vehicle.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.provider
import retrofit2.Retrofit
import seat.code.galnotec.api.bo.vehicle.commands.VehicleCommandsApi
import seat.code.galnotec.api.bo.vehicle.commands.VehicleCommandsRetrofitApi
import seat.code.galnotec.api.bo.vehicle.commands.VehicleCommandsRetrofitService

val boVehicleCommandsApiModule = DI.Module("boVehicleCommandsApiModule") {
    // Lazy singleton; the container must already provide a Retrofit binding.
    bindSingleton<VehicleCommandsRetrofitService> {
        instance<Retrofit>().create(VehicleCommandsRetrofitService::class.java)
    }

    bind<VehicleCommandsApi> {
        // Each retrieval builds a new wrapper, all sharing one service.
        provider {
            VehicleCommandsRetrofitApi(instance())
        }
    }

}
