/*
 * Kodein bindings that build the language-preference API from an already-bound Retrofit instance.
 */
package seat.code.galnotec.api.languagepreference.di

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import retrofit2.Retrofit
import seat.code.galnotec.api.languagepreference.LanguagePreferenceApi
import seat.code.galnotec.api.languagepreference.LanguagePreferenceRetrofitApi
import seat.code.galnotec.api.languagepreference.LanguagePreferenceRetrofitService

internal val languagePreferenceApiModule = DI.Module("languagePreferenceApiModule") {
    // Retrofit proxy is created once and reused by every API instance.
    bindSingleton<LanguagePreferenceRetrofitService> {
        instance<Retrofit>().create(LanguagePreferenceRetrofitService::class.java)
    }

    // Provider binding builds a fresh LanguagePreferenceRetrofitApi on each lookup. Each one wraps
    // the same singleton service.
    bindProvider<LanguagePreferenceApi> {
        LanguagePreferenceRetrofitApi(instance())
    }
}
