/*
 * Declares a Kodein DI module that wires the agenda feature. A remote repository and a cache feed
 * one shared AgendaRepository, which two agenda use cases wrap, and each use case backs its own
 * view model together with a slots builder and a date/time provider. Every binding except
 * AgendaRepository is a provider, so each lookup builds a new object. DateTimeProvider,
 * DateFormatter, RepositoryStateFlowUseCase and ObserveSessionUseCase are not bound here either,
 * so they must come from the container that imports this module.
 */
package app.di32

import kotlinx.coroutines.Dispatchers
import app.agenda.AgendaRepository
import app.agenda.AgendaRepositoryImpl
import app.domain.usecase.RepositoryStateFlowUseCase
import app.format.DateFormatter
import app.agenda3.AgendaSlotsBuilder
import usecase.GetCachedIxroTroUseCase as AgendaWrapperA
import agenda.domain.GetStationAgendaUseCase as AgendaWrapperB
import auth.usecase.ObserveSessionUseCase
import device.DateTimeProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import seat.code.galnotec.api.ixrotro.IxroTroApi
import ixrotro.IxroTroCache
import ixrotro.IxroTroCacheImpl
import ixrotro.IxroTroRemoteRepository
import ixrotro.IxroTroRepository
import velvino.IxroTroViewModel
import velvino.TimeIxroTroViewModel
import agenda.station.IxroTroResult
import agenda.station.IxroTroState

object IxroTroModule {
    @JvmField val module = DI.Module(name = "ixroTro") {
        bind<IxroTroRepository>() with provider {
            // IxroTroApi is not bound here, so the importing container must bind it or
            // resolution fails at runtime.
            val api: IxroTroApi = instance()
            IxroTroRemoteRepository(api)
        }

        // Each lookup builds a new cache, so only the cache captured by the AgendaRepository
        // singleton is shared, and any other consumer injecting IxroTroCache gets its own separate
        // instance.
        bind<IxroTroCache>() with provider {
            IxroTroCacheImpl()
        }

        // Singleton creates the repository once per container on first request, so the remote and
        // cache it captures stay fixed after that and both use cases below share them.
        bind<AgendaRepository>() with singleton {
            val remote: IxroTroRepository = instance()
            val cache: IxroTroCache = instance()

            AgendaRepositoryImpl(remote, cache)
        }

        bind<AgendaWrapperB>() with provider {
            val repository: AgendaRepository = instance()
            AgendaWrapperB(repository)
        }

        bind<AgendaWrapperA>() with provider {
            val repository: AgendaRepository = instance()
            AgendaWrapperA(repository)
        }

        // bindProvider takes its bound type from the lambda's return type, so this binds
        // AgendaSlotsBuilder itself, which the instance() lookups in both view model bindings rely
        // on.
        bindProvider {
            val provider: DateTimeProvider = instance()
            val formatter: DateFormatter = instance()
            val flow: RepositoryStateFlowUseCase = instance()

            AgendaSlotsBuilder(provider, formatter, flow)
        }

        bindProvider {
            // Coroutine dispatcher the view model runs its work on
            val scope = Dispatchers.IO
            val initialState = IxroTroResult.Loading

            val agendaService: AgendaWrapperB = instance()

            val slotsBuilder: AgendaSlotsBuilder = instance()

            val observeSessionUseCase: ObserveSessionUseCase = instance()

            val dateTimeProvider: DateTimeProvider = instance()

            IxroTroViewModel(
                scope,
                initialState,
                agendaService,
                slotsBuilder,
                observeSessionUseCase,
                dateTimeProvider
            )
        }

        // Unlike the view model above, this one is built on AgendaWrapperA, starts from
        // IxroTroState.Idle and takes no ObserveSessionUseCase.
        bindProvider {
            val scope = Dispatchers.IO
            val initialState = IxroTroState.Idle

            val agendaService: AgendaWrapperA = instance()

            val slotsBuilder: AgendaSlotsBuilder = instance()

            val dateTimeProvider: DateTimeProvider = instance()

            TimeIxroTroViewModel(
                scope,
                initialState,
                agendaService,
                slotsBuilder,
                dateTimeProvider
            )
        }
    }

    /**
     * Lets Java call IxroTroModule.getModule() without INSTANCE.
     */
    @JvmStatic
    fun getModule(): DI.Module = module
}
