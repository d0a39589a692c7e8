package app.di8

import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.SessionStorage
import app.model.SsoOutcome
import app.repository.SignOutUseCase
import app.repository.SignOutUseCaseImpl

/**
 * At runtime the cast to bg.v_2<SsoOutcome?> checks only the raw type because type arguments are
 * erased; the other three casts throw ClassCastException on a mismatch.
 */
internal object SingletonBindingSeven :
        (hh.d_2) -> SignOutUseCase {
    /**
     * The isSignedInState lookup carries the full generic type bg.v_2<SsoOutcome> through the
     * TypeReference, while the Class argument is only the raw bg.v_2.
     */
    override fun invoke(scope: hh.d_2): SignOutUseCase = SignOutUseCaseImpl(
            appPreferencesStore = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            AppPreferencesStore>(){}.superType),
                    app.offline.AppPreferencesStore::class.java
                    ),
                null
            ) as app.offline.AppPreferencesStore,
            sessionStorage = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            SessionStorage>(){}.superType),
                    app.offline.SessionStorage::class.java
                    ),
                null
            ) as app.offline.SessionStorage,
            offlineStorage = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            OfflineStorage>(){}.superType),
                    app.offline.OfflineStorage::class.java
                    ),
                null
            ) as app.offline.OfflineStorage,
            isSignedInState = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            bg.v_2<SsoOutcome>>(){}.superType),
                    bg.v_2::class.java
                    ),
                null
            ) as bg.v_2<SsoOutcome?>
        )
}
