package app.damage

import app.vehicle.damage.VehicleDamageRepository
import app.vehicle.damage.VehicleDamageRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import torretix.presentation.TorreTixImagePresenter
import torretix.presentation.TorreTixPresenter
import vehicle.damage.VehicleDamageApiRepository

/**
 * The damage report: its repository over the vehicles API, its use cases and the two presenters of
 * the report screen. RepositoryProxy (the temporary images) comes from the image picker module beside it.
 */
val damageModule: DI.Module = DI.Module(name = "damageModule") {
    bind<VehicleDamageRepository>() with provider {
        VehicleDamageRepositoryImpl(VehicleDamageApiRepository(instance()))
    }
    bind<CreateTorreTixUseCase>() with provider { CreateTorreTixUseCase(instance()) }
    bind<UploadTorreTixImagesUseCase>() with provider { UploadTorreTixImagesUseCase(instance()) }
    bind<TorreTixPresenter>() with provider {
        TorreTixPresenter(instance(), instance(), instance(), instance(), instance())
    }
    bind<TorreTixImagePresenter>() with provider { TorreTixImagePresenter(instance(), instance()) }
}
