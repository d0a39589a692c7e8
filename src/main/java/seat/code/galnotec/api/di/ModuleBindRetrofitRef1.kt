package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import retrofit2.Retrofit

/**
 * Shares Retrofit as its type argument with ModuleBindRetrofitRef2; only the class differs.
 */
class ModuleBindRetrofitRef1 : o_2<Retrofit>()
