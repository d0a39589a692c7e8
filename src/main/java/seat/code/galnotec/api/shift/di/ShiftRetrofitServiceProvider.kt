/*
 * Creates ShiftRetrofitService from whichever Retrofit instance the container supplies, so base
 * URL and converters come from that binding.
 */
package seat.code.galnotec.api.shift.di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit
import seat.code.galnotec.api.shift.ShiftRetrofitService

internal object ShiftRetrofitServiceProvider :
    (NoArgBindingDI<Any>) -> ShiftRetrofitService {
    /**
     * Retrofit.create returns a generated proxy that implements the interface's annotated
     * endpoints.
     */
    override fun invoke(provider: NoArgBindingDI<Any>): ShiftRetrofitService =
        provider.instance<Retrofit>().create(ShiftRetrofitService::class.java)
}
