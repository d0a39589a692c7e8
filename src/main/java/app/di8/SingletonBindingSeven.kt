package app.di8

import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.SessionStorage
import app.model.SsoOutcome
import app.repository.SignOutUseCase
import app.repository.SignOutUseCaseImpl

/**
 * At runtime the cast to MutableStateFlow<SsoOutcome?> checks only the raw type because type arguments are
 * erased; the other three casts throw ClassCastException on a mismatch.
 */
internal object SingletonBindingSeven :
        (org.kodein.di.bindings.NoArgBindingDI) -> SignOutUseCase {
    /**
     * The isSignedInState lookup carries the full generic type MutableStateFlow<SsoOutcome> through the
     * TypeReference, while the Class argument is only the raw MutableStateFlow.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): SignOutUseCase = SignOutUseCaseImpl(
            appPreferences = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            AppPreferencesStore>(){}.superType),
                    app.offline.AppPreferencesStore::class.java
                    ),
                null
            ) as app.offline.AppPreferencesStore,
            sessionPreferences = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            SessionStorage>(){}.superType),
                    app.offline.SessionStorage::class.java
                    ),
                null
            ) as app.offline.SessionStorage,
            offlinePreferences = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            OfflineStorage>(){}.superType),
                    app.offline.OfflineStorage::class.java
                    ),
                null
            ) as app.offline.OfflineStorage,
            _isSignedInMutableStateFlow = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome>>(){}.superType),
                    kotlinx.coroutines.flow.MutableStateFlow::class.java
                    ),
                null
            ) as kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome?>
        )
}
