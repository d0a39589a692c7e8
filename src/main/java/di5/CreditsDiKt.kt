/*
 * Declares the credits Kodein module, binding the credits-pack repository, data repository, packs
 * loader and CreditsPackViewModel. Every binding is a provider, so each lookup builds a fresh
 * object, and every constructor argument is resolved by type from the container.
 */
package di5

import app.credits.viewmodel.CreditsPackViewModel
import app.packs.PacksLoader
import credits.CreditsPackRepository
import credits.CreditsPackRepositoryImpl
import data.DataRepository
import data.Repository as DataRepositoryContract
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider

val module = DI.Module("CreditsModule") {

    bind<CreditsPackRepository>() with provider {
        CreditsPackRepositoryImpl(creditsApi = instance())
    }

    bind<DataRepositoryContract>() with provider {
        DataRepository(
            dataSource = instance()
        )
    }

    bind<PacksLoader>() with provider {
        PacksLoader(dataSource = instance())
    }

    // Bound by its inferred type, CreditsPackViewModel.
    bindProvider {
        CreditsPackViewModel(
            getCreditPacksUseCase = instance(),
            selectedUserServiceStreamUseCase = instance(),
            tracker = instance(),
        )
    }

}
