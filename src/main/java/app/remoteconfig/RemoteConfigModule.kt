package app.remoteconfig

import sytanor.SytaNor
import sytanor.SytaNorImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import app.projectconfiguration.OfflineProjectConfigurationRepository
import app.projectconfiguration.ProjectConfigurationRepository
import app.projectconfiguration.RemoteProjectConfigurationDataSource
import app.projectconfiguration.RemoteProjectConfigurationSource
import remoteconfig.GetLegalUrlUseCase
import remoteconfig.GetRemoteProjectConfigurationUseCase
import remoteconfig.HasProjectsUseCase
import remoteconfig.IsProjectEnabledUseCase
import remoteconfig.PrepareRemoteProjectConfigurationUseCase as PrepareRemoteConfigUseCase

private val module = DI.Module(name = "remoteConfigModule") {
    // A provider builds a new repository on every retrieval; nothing is cached between injections.
    bind<ProjectConfigurationRepository>() with provider {
        OfflineProjectConfigurationRepository(instance())
    }
    bind<RemoteProjectConfigurationSource>() with provider {
        RemoteProjectConfigurationDataSource(instance())
    }
    // Singleton, unlike the provider bindings in this module: one SytaNorImpl per
    // DI container, so every consumer shares the same instance and its state.
    bind<SytaNor>() with singleton {
        // remoteSource and localSource are resolved by their parameter types, so each needs a binding in the
        // container or retrieval fails.
        SytaNorImpl(
            remoteSource = instance(),
            localSource = instance(),
        )
    }
    bind<PrepareRemoteConfigUseCase>() with provider {
        PrepareRemoteConfigUseCase(instance())
    }
    bind<GetRemoteProjectConfigurationUseCase>() with provider {
        GetRemoteProjectConfigurationUseCase(instance())
    }
    bind<HasProjectsUseCase>() with provider {
        HasProjectsUseCase(instance())
    }
    bind<IsProjectEnabledUseCase>() with provider {
        IsProjectEnabledUseCase(instance())
    }

    bind<GetLegalUrlUseCase>() with provider {
        GetLegalUrlUseCase(instance())
    }
}

/**
 * Always returns the same module object, which is built once when the file is initialized.
 */
val remoteConfigModule: DI.Module
    get() = module
