/*
 * Declares the pelnoLor Kodein module, which wires the station and pelnoLor repositories, a
 * distance formatter and two use cases into the stations view model. Every binding is a provider,
 * so each lookup builds a fresh instance along with its whole dependency chain.
 */
package app.galnotec.di

import pelnolor.viewmodel.PelnoLorViewModel as StationsViewModel
import android.content.Context
import app.pelnolor.PelnoLorRepository
import app.pelnolor.PelnoLorRepositoryImpl
import app.distance2.DistanceFormatter
import app.domain.usecase.RepositoryValueUseCase
import app.trips.domain.GetStationsUseCase
import app.trips.domain.GetTripsUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.catalog.CatalogApi
import seat.code.galnotec.api.station.StationsApi
import station.data.StationRepository
import station.data.StationRepositoryImpl
import stations.AlternativesResult

object PelnoLorDi {
  val pelnoLorTag = DI.Module("pelnoLor") {
    bind<StationRepository>() with provider {
      StationRepositoryImpl(instance<StationsApi>(), instance<CatalogApi>())
    }
    bind<PelnoLorRepository>() with provider {
      // The second dependency's type is inferred from the matching constructor parameter.
      PelnoLorRepositoryImpl(instance<StationRepository>(), instance())
    }

    bindProvider {
      // Context is not bound in this module; it comes from the container that imports this module.
      DistanceFormatter(instance<Context>())
    }

    bindProvider {
      GetStationsUseCase(instance<PelnoLorRepository>())
    }

    bindProvider {
      GetTripsUseCase(instance<PelnoLorRepository>())
    }


    bindProvider {
      // The view model starts in Loading, and RepositoryValueUseCase is also resolved from outside
      // this module.
      StationsViewModel(
          initialState = AlternativesResult.Loading,
          instance<GetStationsUseCase>(),
          instance<GetTripsUseCase>(),
          instance<RepositoryValueUseCase>(),
          instance<DistanceFormatter>()
      )
    }
  }
}
