/*
 * Registers Kodein bindings for the checkout pass and tariff graph: data sources and repositories,
 * use cases built on them, a presenter, the checkout passes view model, and formatters and mappers
 * that turn pass and tariff data into display text. Every binding is a provider, so each retrieval
 * builds a new object and no instance is shared between callers. Each instance() call is resolved
 * by the type of the constructor parameter it fills, and only when the provider runs, so the order
 * of bindings here does not matter. Formatters that need Android resources read them from the
 * bound Context.
 */
package app.checkout

import android.content.Context
import app.galnotec.data.PassesRepository
import app.galnotec.data.PassesSource
import app.galnotec.data.ServicePassRepository
import app.galnotec.data.ServicePassStore
import app.galnotec.data.TariffRepository
import app.galnotec.data.TariffSource
import app.tariff.MaxTripsFormatter
import app.tariff.PassUiMapper
import app.usecase.ClearSelectedPassUseCase
import app.usecase.GetItemByIdUseCase
import app.usecase.GetItemsUseCase
import app.usecase.GetServiceDetailsUseCase
import app.usecase.SaveSelectedPassUseCase
import app.usecase.TariffLoader
import checkout.data.repository.PassRepositoryImpl
import checkout.data.repository.TariffRepositoryImpl
import checkout.viewmodel.CheckoutPassesViewModel
import galnotec.checkout.presentation.MultiPassesPresenter
import formatting.RenewablePurchaseFormatter
import formatting.TariffFormatter
import formatting.ValidityPeriodFormatter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import tariff.TariffItemMapper

/**
 * DI module for mobility passes and tariff features.
 */
internal val passesAndTariffModule =
    DI.Module(name = "passesAndTariffModule") {
        // region Multi-pass data
        bind<TariffSource>() with provider {
            // Nothing is created when the module loads; the three dependencies are resolved by
            // type only when a TariffSource is requested.
            TariffRepository(
                instance(),
                instance(),
                instance(),
            )
        }
        // Fully qualified because the imported app.galnotec.data.TariffRepository, bound above as
        // TariffSource, has the same simple name.
        bind<checkout.data.repository.TariffRepository>() with provider { TariffRepositoryImpl(instance()) }
        bind<TariffLoader>() with provider {
            TariffLoader(
                instance(),
                instance(),
            )
        }
        // This is bound under its fully qualified interface type, so a request for
        // checkout.data.repository.PassRepository returns a new PassRepositoryImpl.
        bind<checkout.data.repository.PassRepository>() with provider {
            PassRepositoryImpl(
                instance(),
                instance(),
            )
        }
        // Each retrieval wraps a new repository around its one resolved dependency.
        bind<PassesSource>() with provider { PassesRepository(instance()) }
        bind<ServicePassStore>() with provider { ServicePassRepository(instance()) }
        // endregion

        // region UseCases - Service Details (Pass Management)
        bind<GetServiceDetailsUseCase>() with provider {
            GetServiceDetailsUseCase(
                instance(),
                instance(),
            )
        }
        bind<SaveSelectedPassUseCase>() with provider {
            SaveSelectedPassUseCase(
                instance(),
                instance(),
            )
        }
        bind<ClearSelectedPassUseCase>() with provider {
            ClearSelectedPassUseCase(
                instance(),
                instance(),
            )
        }
        bind<GetItemsUseCase>() with provider { GetItemsUseCase(instance()) }
        bind<GetItemByIdUseCase>() with provider { GetItemByIdUseCase(instance()) }
        // endregion

        // region Presenters
        bind<MultiPassesPresenter>() with provider {
            MultiPassesPresenter(
                instance(),
                instance(),
            )
        }
        // endregion

        // region ViewModels
        bindProvider<CheckoutPassesViewModel> {
            // Each of the eight arguments is resolved by type when the view model is requested. If
            // any of those types has no binding, the failure happens at that request, not when the
            // module loads.
            CheckoutPassesViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
            )
        }
        // endregion

        // region Formatters
        bind<TariffFormatter>() with provider {
            // Resources are read from the Context each time a formatter is built, so each
            // formatter uses that Context's resources at the moment it was created.
            TariffFormatter(
                instance(),
                instance(),
                instance<Context>().resources,
            )
        }
        bind<MaxTripsFormatter>() with provider {
            val resources = instance<Context>().resources
            // Resources come first here, while TariffFormatter and ValidityPeriodFormatter take
            // them last. The argument order follows each constructor.
            MaxTripsFormatter(resources, instance())
        }
        bind<ValidityPeriodFormatter>() with provider {
            ValidityPeriodFormatter(
                instance(),
                instance(),
                instance<Context>().resources,
            )
        }
        bind<RenewablePurchaseFormatter>() with provider {
            RenewablePurchaseFormatter(instance(), instance<Context>().resources)
        }
        // The mapper takes five resolved arguments. Any argument whose binding is in this module
        // is newly built for each mapper.
        bindProvider<PassUiMapper> {
            PassUiMapper(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
            )
        }
        bindProvider<TariffItemMapper> { TariffItemMapper(instance()) }
        // The tariff row's formatter (the passes' one above is formatting.TariffFormatter).
        bindProvider<app.tariff.TariffFormatter> { app.tariff.TariffFormatter(instance<Context>().resources, instance(), instance()) }
    }
