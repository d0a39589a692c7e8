/*
 * Exposes the Retrofit held by ContinentalClientConfiguration as a DI singleton, so service
 * bindings share one instance; a ContinentalClientConfiguration binding must exist in the
 * container.
 */
package seat.code.android.core.telematics.continental.api.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConfiguration

val apiInfrastructureModule = DI.Module("apiInfrastructureModule") {
    bind<Retrofit>() with singleton {
        instance<ContinentalClientConfiguration>().retrofit
    }
}
