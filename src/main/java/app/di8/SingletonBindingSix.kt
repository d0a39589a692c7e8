package app.di8

import app.repository.AnonymousTokenRepository
import app.repository.AnonymousTokenRepositoryImpl
import app.store.AnonymousTokenStore

internal object SingletonBindingSix :
        (hh.d_2) -> AnonymousTokenRepository {
    /**
     * Wraps the scope's AnonymousTokenStore in a new AnonymousTokenRepositoryImpl on each invoke;
     * a differently typed value fails the cast with ClassCastException.
     */
    override fun invoke(scope: hh.d_2): AnonymousTokenRepository =
            AnonymousTokenRepositoryImpl(
            anonymousTokenStore = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            AnonymousTokenStore>(){}.superType),
                    app.store.AnonymousTokenStore::class.java
                    ),
                null
            ) as app.store.AnonymousTokenStore
        )
}
