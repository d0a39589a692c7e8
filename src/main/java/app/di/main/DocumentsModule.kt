/*
 * Registers the documents feature with Kodein: view models get use cases, use cases get
 * repositories, and the uploader gets the profile API. Bindings resolve when requested, so
 * declaration order doesn't matter. Most bindings are providers, so each lookup builds a new
 * object. The singleton configuration list is the one shared piece of state: every local
 * configuration repository wraps that same list.
 */
package app.di.main

import app.document.DocumentUploadSource
import app.document.DocumentUploader
import app.document2.DocumentConfiguration
import app.documents.DocumentsLocalConfigurationRepository
import app.documents.DocumentsLocalConfigurationRepositoryImpl
import app.documents.DocumentsRepository
import app.documents.DocumentsRepositoryImpl
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import documents.usecase.DocumentsRepositoryHolder
import documents.usecase.FetchDocumentTypesUseCase
import documents.usecase.FetchProjectDocumentsUseCase
import documents.usecase.GetNextStepNavigationCommandUseCase
import documents.usecase.SyncProjectConfigurationUseCase
import documents.usecase.UploadDocumentUseCase
import documents.viewmodel.DocumentsManagerViewModel
import documents.viewmodel.RegisterDocumentsViewModel
import documents.viewmodel.UploadDocumentsByTypeViewModel
import documents.viewmodel.UploadSingleDocumentViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import remoteconfig.GetRemoteProjectConfigurationUseCase
import remoteconfig.IsProjectEnabledUseCase
import repository.proxy.RepositoryProxy
import seat.code.galnotec.api.profile.ProfileApi

val documentsModule = DI.Module(name = "DocumentsModule") {
    // Repositories
    bind<DocumentsRepository>() with provider {
        // A new repository is built per lookup, each wrapping whatever upload source the container
        // resolves at that moment.
        DocumentsRepositoryImpl(instance<DocumentUploadSource>())
    }
    bind<DocumentsLocalConfigurationRepository>() with provider {
        // The cast succeeds at runtime because Kotlin's List and MutableList share one JVM
        // interface. Writes work only because the bound object is an ArrayList.
        DocumentsLocalConfigurationRepositoryImpl(instance<List<DocumentConfiguration>>() as MutableList<DocumentConfiguration>)
    }
    bind<List<DocumentConfiguration>>() with singleton {
        ArrayList<DocumentConfiguration>()
    }

    // Use Cases
    bindProvider<SyncProjectConfigurationUseCase> {
        // Both this use case and the fetch use cases get their own repository instances. Those
        // instances still share the list, so they all act on the same configuration contents.
        SyncProjectConfigurationUseCase(
            instance<GetRemoteProjectConfigurationUseCase>(),
            instance<DocumentsLocalConfigurationRepository>()
        )
    }
    bindProvider<FetchDocumentTypesUseCase> {
        FetchDocumentTypesUseCase(instance<DocumentsLocalConfigurationRepository>())
    }
    bindProvider<DocumentsRepositoryHolder> {
        DocumentsRepositoryHolder(instance<DocumentsLocalConfigurationRepository>())
    }
    bindProvider<FetchProjectDocumentsUseCase> {
        FetchProjectDocumentsUseCase(instance<DocumentsLocalConfigurationRepository>())
    }
    bindProvider<GetNextStepNavigationCommandUseCase> {
        GetNextStepNavigationCommandUseCase(instance<IsProjectEnabledUseCase>())
    }
    bindProvider<UploadDocumentUseCase> {
        UploadDocumentUseCase(instance<DocumentsRepository>())
    }

    // View Models
    bindProvider<RegisterDocumentsViewModel> {
        // Each lookup builds fresh use case instances for this view model.
        RegisterDocumentsViewModel(
            instance<SyncProjectConfigurationUseCase>(),
            instance<FetchDocumentTypesUseCase>(),
            instance<FetchProjectDocumentsUseCase>(),
            instance<RepositoryProxy>(),
            instance<SignOutAndInvalidateUserSessionUseCase>(),
            instance<GetNextStepNavigationCommandUseCase>()
        )
    }
    bindProvider<UploadDocumentsByTypeViewModel> {
        UploadDocumentsByTypeViewModel(
            instance<SyncProjectConfigurationUseCase>(),
            instance<FetchProjectDocumentsUseCase>(),
            instance<RepositoryProxy>()
        )
    }
    bindProvider<UploadSingleDocumentViewModel> {
        UploadSingleDocumentViewModel(
            instance<FetchDocumentTypesUseCase>(),
            instance<UploadDocumentUseCase>()
        )
    }
    bindProvider<DocumentsManagerViewModel> {
        // Takes no dependencies, so any lookup just builds an empty new instance.
        DocumentsManagerViewModel()
    }

    // Data Sources
    bind<DocumentUploadSource>() with provider {
        // Resolving an uploader requires a ProfileApi binding in the container at lookup time.
        DocumentUploader(instance<ProfileApi>())
    }
}
