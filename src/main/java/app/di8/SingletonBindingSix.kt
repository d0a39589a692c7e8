/*
 * Builds an AnonymousTokenRepositoryImpl for Kodein over the untagged AnonymousTokenStore binding
 * resolved from the calling scope.
 */
package app.di8

import app.repository.AnonymousTokenRepository
import app.repository.AnonymousTokenRepositoryImpl
import app.store.AnonymousTokenStore

internal object SingletonBindingSix :
        (org.kodein.di.bindings.NoArgBindingDI) -> AnonymousTokenRepository {
    /**
     * Each call makes a new repository. The token pairs the TypeReference supertype with the raw
     * Class, and a value that is not an AnonymousTokenStore throws ClassCastException.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): AnonymousTokenRepository =
            AnonymousTokenRepositoryImpl(
            dataSource = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            AnonymousTokenStore>(){}.superType),
                    app.store.AnonymousTokenStore::class.java
                    ),
                null
            ) as app.store.AnonymousTokenStore
        )
}
