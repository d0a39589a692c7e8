/*
 * Registers the menu configurations API with Kodein, so consumers get MenuConfigurationsApi
 * without building Retrofit pieces themselves.
 */
package seat.code.galnotec.api.bo.menuconfigurations.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.bo.menuconfigurations.MenuConfigurationsApi
import seat.code.galnotec.api.bo.menuconfigurations.MenuConfigurationsRetrofitApi
import seat.code.galnotec.api.bo.menuconfigurations.MenuConfigurationsRetrofitService

val boMenuConfigurationsApiModule = DI.Module("menuConfigurationsModule") {

    bind<MenuConfigurationsRetrofitService>() with singleton {
        // The Retrofit service is created once from the injected Retrofit instance and reused.
        instance<Retrofit>().create(MenuConfigurationsRetrofitService::class.java)
    }

    // A provider binding, so each lookup builds a new wrapper, while instance() below resolves the
    // single shared service.
    bind<MenuConfigurationsApi>() with provider {
        MenuConfigurationsRetrofitApi(
            instance()
        )
    }
}
