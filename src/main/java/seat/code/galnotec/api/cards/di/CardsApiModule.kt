package seat.code.galnotec.api.cards.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.cards.CardsApi
import seat.code.galnotec.api.cards.CardsRetrofitApi
import seat.code.galnotec.api.cards.CardsRetrofitService

/**
 * The bindings CardsApiModuleLambda records: CardsApi built anew on each lookup around the one
 * CardsRetrofitService that Retrofit creates.
 */
val cardsApiModule = DI.Module("cardsApiModule") {
    bind<CardsApi>() with provider { CardsRetrofitApi(instance<CardsRetrofitService>()) }
    bind<CardsRetrofitService>() with singleton { instance<Retrofit>().create(CardsRetrofitService::class.java) }
}
