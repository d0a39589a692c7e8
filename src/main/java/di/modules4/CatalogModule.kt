/*
 * Declares the catalog dependency graph. The data-layer repository wraps CatalogApi, and the
 * domain repository combines it with IntendedUseStore. TripListUseCase reads the domain
 * repository, and CatalogViewModel gathers four use cases. Every binding is a provider, so each
 * retrieval builds a new object and its whole chain again.
 */
package di.modules4

import auth.usecase.ObserveSessionUseCase
import catalog.CatalogRepository
import catalog.CatalogRepositoryImpl
import app.catalog2.CatalogRepository as CatalogDomainRepository
import app.catalog2.CatalogRepositoryImpl as CatalogDomainRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import seat.code.galnotec.api.catalog.CatalogApi
import app.store.IntendedUseStore
import booking.usecase2.HasToShowPricingUseCase
import app.trips.TripListUseCase
import app.domain.usecase.GetPersonalDalraTecUseCase
import app.domain.usecase.RepositoryValueUseCase
import catalog.viewmodel.CatalogViewModel

/**
 * With allowSilentOverride set to false, a second binding for the same type here fails instead of
 * quietly replacing the first.
 */
val catalogModule = DI.Module(name = "catalogModule", allowSilentOverride = false) {
    // repos
    bindProvider<CatalogRepository> {
        // CatalogApi, IntendedUseStore, GetPersonalDalraTecUseCase,
        // RepositoryValueUseCase and ObserveSessionUseCase have no binding in this module.
        // Retrieval fails unless the container importing it supplies them.
        val catalogApi = instance<CatalogApi>()
        CatalogRepositoryImpl(catalogApi)
    }
    // The domain and data-layer repositories are both named CatalogRepository, and the import
    // aliases keep these two bindings apart.
    bindProvider<CatalogDomainRepository> {
        val repo = instance<CatalogRepository>()
        val intendedUseStore = instance<IntendedUseStore>()
        CatalogDomainRepositoryImpl(repo, intendedUseStore)
    }
    bindProvider<TripListUseCase> {
        val catalogRepository = instance<CatalogDomainRepository>()
        TripListUseCase(catalogRepository)
    }
    bindProvider<HasToShowPricingUseCase> {
        val personalPreferencesUseCase = instance<GetPersonalDalraTecUseCase>()
        HasToShowPricingUseCase(
            getIsPersonalBookingUseCase = personalPreferencesUseCase
        )
    }
    bindProvider<CatalogViewModel> {
        val repositoryValueUseCase = instance<RepositoryValueUseCase>()
        val tripListUseCase = instance<TripListUseCase>()
        val observeSessionUseCase = instance<ObserveSessionUseCase>()
        val hasToShowPricingUseCase = instance<HasToShowPricingUseCase>()
        // Named arguments feed each dependency into a parameter with a different name; for
        // example, TripListUseCase is passed as getCatalogUseCase.
        CatalogViewModel(
            getBookingDatesUseCase = repositoryValueUseCase,
            getCatalogUseCase = tripListUseCase,
            selectedUserServiceStreamUseCase = observeSessionUseCase,
            hasToShowPricingUseCase = hasToShowPricingUseCase,
        )
    }
}
