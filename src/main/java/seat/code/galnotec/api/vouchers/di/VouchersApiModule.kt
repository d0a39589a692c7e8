/*
 * Kodein bindings that build the voucher API on top of a Retrofit instance bound elsewhere.
 */
package seat.code.galnotec.api.vouchers.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.vouchers.VouchersApi
import seat.code.galnotec.api.vouchers.VouchersRetrofitApi
import seat.code.galnotec.api.vouchers.VouchersRetrofitService

val vouchersApiModule: DI.Builder.() -> Unit = {

    bind<VouchersRetrofitService>() with singleton {
        // The singleton binding means the Retrofit proxy is created once, on first lookup.
        instance<Retrofit>().create(VouchersRetrofitService::class.java)
    }

    bind<VouchersApi>() with provider {
        // The provider binding makes a new wrapper on every lookup, but each wrapper shares the
        // same service.
        VouchersRetrofitApi(instance<VouchersRetrofitService>())
    }
}
