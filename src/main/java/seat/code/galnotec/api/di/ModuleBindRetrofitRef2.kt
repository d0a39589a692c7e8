/*
 * Carries Retrofit through erasure, the same type argument as ModuleBindRetrofitRef1.
 */
package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import retrofit2.Retrofit

class ModuleBindRetrofitRef2 : TypeReference<Retrofit>()
