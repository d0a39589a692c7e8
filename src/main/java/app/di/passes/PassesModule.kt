/*
 * Wires the passes feature into Kodein: PassesApi feeds the remote PassesRepository, the local
 * repository wraps it, GetPassesUseCase reads the local one, and PassesPresenter combines that use
 * case with PassMapper and Tracker. Every binding is a provider, so each retrieval builds a fresh
 * object graph.
 */
package app.di.passes

import android.content.res.Resources
import app.format.CurrencyFormatter
import app.format.ReleaseTimeFormatter
import app.format.TariffFormatter
import app.format.TripLimitFormatter
import app.format.ValidityPeriodFormatter
import app.passes2.PassesRepository as PassesLocalRepository
import app.passes2.PassesRepositoryImpl as PassesLocalRepositoryImpl
import passes.mapping.PassMapper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import passes2.PassesPresenter
import passes.repository.PassesRepository
import passes.repository.PassesRepositoryImpl
import app.resources.ResourceHolder
import seat.code.galnotec.api.passes.PassesApi
import app.analytics.Tracker
import passes.GetPassesUseCase

val passesModule = DI.Module("PassesModule") {
    // Kodein resolves bindings only when an object is retrieved, so declaration order does not
    // matter. A missing PassesApi binding fails at that retrieval.
    bind<PassesRepository>() with provider {
        PassesRepositoryImpl(instance<PassesApi>())
    }
    // Both interfaces are named PassesRepository, so the import aliases keep the local and remote
    // binding keys apart.
    bind<PassesLocalRepository>() with provider {
        PassesLocalRepositoryImpl(instance<PassesRepository>())
    }
    bind<GetPassesUseCase>() with provider {
        GetPassesUseCase(instance<PassesLocalRepository>())
    }
    bind<PassesPresenter>() with provider {
        PassesPresenter(
            instance<GetPassesUseCase>(),
            instance<PassMapper>(),
            instance<Tracker>()
        )
    }
    bind<PassMapper>() with provider {
        PassMapper(
            instance<ValidityPeriodFormatter>(),
            instance<TripLimitFormatter>(),
            instance<TariffFormatter>(),
            instance<CurrencyFormatter>(),
            instance<ReleaseTimeFormatter>()
        )
    }
    // Each retrieval wraps the container's Resources in a new ResourceHolder.
    bind<ResourceHolder>() with provider {
        ResourceHolder(instance<Resources>())
    }
}
