/*
 * Registers the shift Retrofit service and ShiftApi in a Kodein builder; provider bindings create
 * a fresh instance on every lookup.
 */
package seat.code.galnotec.api.shift.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import seat.code.galnotec.api.shift.ShiftApi
import seat.code.galnotec.api.shift.ShiftRetrofitService

internal object ShiftApiBindings : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        with(builder) {
            bind<ShiftRetrofitService>() with provider(ShiftRetrofitServiceProvider)
            // ShiftApi is served by ShiftRetrofitApiProvider, which resolves the
            // ShiftRetrofitService binding on the preceding line.
            bind<ShiftApi>() with provider(ShiftRetrofitApiProvider)
        }
    }
}
