/*
 * Builds a SetVisibilityUseCase for Kodein over the untagged VisibilityRepository binding from the
 * calling scope.
 */
package app.di8

import app.domain.usecase.SetVisibilityUseCase
import app.repository.VisibilityRepository

internal object ProviderBindingThree :
        (org.kodein.di.bindings.NoArgBindingDI) -> SetVisibilityUseCase {
    /**
     * Every invoke constructs a fresh use case. GenericJVMTypeTokenDelegate carries both the
     * generic token and the raw Class, and a mismatched result throws ClassCastException.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): SetVisibilityUseCase = SetVisibilityUseCase(
            repository = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            VisibilityRepository>(){}.superType),
                    app.repository.VisibilityRepository::class.java
                    ),
                null
            ) as app.repository.VisibilityRepository
        )
}
