/*
 * Builds a Kodein dependency module for the KYC feature, binding two repositories, eight use cases
 * and a view model, and hands it out through getKycModule. Each binding resolves its constructor
 * arguments from the container by type, so a consumer only needs the module imported together with
 * whatever supplies the repositories' own dependencies.
 */
package app.di26

import app.kyc2.ExitsAnyRequestedKycProcessUseCase
import app.kyc2.GetKycStatusUseCase
import app.kyc2.GetKycStatusUseCase2
import app.kyc2.GetNextStepNavigationCommandUseCase
import app.kyc2.GetRemoteDocumentsInRegistrationUseCase
import app.kyc2.GetRemoteDocumentsInUpdateUseCase
import app.kyc2.GetUserIdUseCase
import app.kyc2.RequiredDocumentsUseCase
import app.singletons2.KycViewModel
import kyc.KycRepository
import kyc.KycRepositoryImpl
import kyc.repository.KycRepository as ProcessRepository
import kyc.repository.KycRepositoryImpl as ProcessRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance

private val kycModule = DI.Module("KycModule") {
    // A provider binding builds a new KycRepositoryImpl on every retrieval, unlike the singleton
    // below.
    bindProvider<KycRepository> {
        KycRepositoryImpl(
            instance()
        )
    }
    // One repository per DI container, shared by every dependent: it keeps the id of the last
    // process token, which completing the process needs.
    bindSingleton<ProcessRepository> {
        ProcessRepositoryImpl(
            instance()
        )
    }
    // Each use case is a provider, so every lookup gets a fresh instance; the bound type is
    // inferred from the lambda's return type.
    bindProvider {
        GetKycStatusUseCase2(
            instance()
        )
    }
    bindProvider {
        RequiredDocumentsUseCase(
            instance()
        )
    }
    bindProvider {
        GetKycStatusUseCase(
            instance()
        )
    }
    bindProvider {
        GetRemoteDocumentsInUpdateUseCase(
            instance()
        )
    }
    bindProvider {
        GetRemoteDocumentsInRegistrationUseCase(
            instance()
        )
    }
    bindProvider {
        GetNextStepNavigationCommandUseCase(
            instance()
        )
    }
    bindProvider {
        ExitsAnyRequestedKycProcessUseCase(
            instance()
        )
    }
    bindProvider {
        GetUserIdUseCase(
            instance()
        )
    }
    // A new view model is built per retrieval; the last two untyped instance() calls take their
    // types from the matching constructor parameters.
    bindProvider {
        // Arguments in constructor order; the last constructor parameter keeps its default.
        KycViewModel(
            instance<GetUserIdUseCase>(),
            instance<GetKycStatusUseCase2>(),
            instance<GetRemoteDocumentsInRegistrationUseCase>(),
            instance<GetRemoteDocumentsInUpdateUseCase>(),
            instance<RequiredDocumentsUseCase>(),
            instance<GetKycStatusUseCase>(),
            instance<ExitsAnyRequestedKycProcessUseCase>(),
            instance<GetNextStepNavigationCommandUseCase>(),
            instance(),
            instance(),
        )
    }
}

/**
 * Returns the same module object on every call, typed as DI.Module.
 */
fun getKycModule() = kycModule
