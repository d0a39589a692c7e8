/*
 * Kodein module that wires the project selector chain: the anonymous tokens API backs an API-based
 * project code repository, which backs the anonymous tokens repository, which in turn feeds the
 * status and summary loaders used by both view models. Every binding is a provider, so each lookup
 * builds a fresh object graph and nothing here is shared. AnonymousTokensApi, both anonymous token
 * use cases, ValidateSessionUseCase and Tracker are resolved from the container but not bound in
 * this module, so another module has to supply them.
 */
package app.di19

import app.config.requireFeatures
import app.domain.usecase.AnonymousTokenUseCase
import app.domain.usecase.AnonymousTokenUseCase2
import app.projectcode.ApiProjectCodeRepository
import app.projectcode.ProjectCodeRepository
import app.projectselector.MultiProjectPresenter
import auth.usecase.ValidateSessionUseCase
import project.ProjectStatusLoader
import project.ProjectSummaryLoader
import projectselector.ProjectInputViewModel
import projectselector.ProjectSelectableViewModel
import projectselector.repository.AnonymousTokensRepository
import projectselector.repository.AnonymousTokensRepositoryImpl
import app.analytics.Tracker
import seat.code.galnotec.api.anonymoustokens.AnonymousTokensApi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider

val projectSelectorModule = DI.Module(name = "projectSelectorModule") {

  bind<ProjectCodeRepository>() with provider {
    ApiProjectCodeRepository(instance<AnonymousTokensApi>())
  }

  bind<AnonymousTokensRepository>() with provider {
    AnonymousTokensRepositoryImpl(instance<ProjectCodeRepository>())
  }

  bind<ProjectStatusLoader>() with provider {
    ProjectStatusLoader(instance<AnonymousTokensRepository>())
  }

  bind<ProjectSummaryLoader>() with provider {
    ProjectSummaryLoader(instance<AnonymousTokensRepository>())
  }

  // bindProvider infers the bound type from the lambda's return type, so this registers
  // ProjectInputViewModel under its own class.
  bindProvider {
    ProjectInputViewModel(
      getRemoteAnonymousTokenUseCase = instance<ProjectStatusLoader>(),
      persistAnonymousTokenUseCase = instance<AnonymousTokenUseCase>(),
      tracker = instance<Tracker>()
    )
  }

  bindProvider {
    ProjectSelectableViewModel(
      getProjectsUseCase = instance<ProjectSummaryLoader>(),
      getRemoteAnonymousTokenUseCase = instance<ProjectStatusLoader>(),
      persistAnonymousTokenUseCase = instance<AnonymousTokenUseCase>()
    )
  }

  // Because this is a provider, requireFeatures() is read each time a presenter is created, so the
  // multi-project flag reflects the configuration at that moment.
  bind<MultiProjectPresenter>() with provider {
    MultiProjectPresenter(
      isMultiProject = requireFeatures().isMultiProjectEnabled,
      imLoggedInUseCase = instance<ValidateSessionUseCase>(),
      getPersistedAnonymousTokenUseCase = instance<AnonymousTokenUseCase2>()
    )
  }
}
