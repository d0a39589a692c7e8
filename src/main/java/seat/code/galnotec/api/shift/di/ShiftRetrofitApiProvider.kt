/*
 * Builds a new ShiftRetrofitApi on each lookup by resolving ShiftRetrofitService from the same
 * container; resolution fails if that service is not bound.
 */
package seat.code.galnotec.api.shift.di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.shift.ShiftRetrofitApi
import seat.code.galnotec.api.shift.ShiftRetrofitService

internal object ShiftRetrofitApiProvider :
    (NoArgBindingDI<Any>) -> ShiftRetrofitApi {
    override fun invoke(provider: NoArgBindingDI<Any>): ShiftRetrofitApi = ShiftRetrofitApi(
        service = provider.instance<ShiftRetrofitService>()
    )
}
