/*
 * Registers the POI sheet presenter in a named Kodein module, wiring it from two use cases the
 * importing container must bind.
 */
package app.di.modules

import app.domain.usecase.ClearPersistedAppDataUseCase
import app.domain.usecase.PoiStateFlowUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import poi.presentation.PoiSheetPresenter

object PoisFeatureDiModule {

    val module = DI.Module("PoisFeatureModule") {
        // A provider binding builds a new presenter on every lookup, so no instance is shared
        // between lookups.
        bind<PoiSheetPresenter>() with provider {
            PoiSheetPresenter(
                instance<PoiStateFlowUseCase>(),
                instance<ClearPersistedAppDataUseCase>(),
            )
        }
    }
}
