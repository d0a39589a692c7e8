package app.di8

import app.domain.usecase.IsVisibleUseCase
import app.repository.VisibilityRepository

internal object ProviderBindingOne :
        (hh.d_2) -> IsVisibleUseCase {
    /**
     * A new IsVisibleUseCase is built on every invoke; the as-cast throws ClassCastException
     * unless the value is a VisibilityRepository.
     */
    override fun invoke(scope: hh.d_2): IsVisibleUseCase = IsVisibleUseCase(
            visibilityRepository = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            VisibilityRepository>(){}.superType),
                    app.repository.VisibilityRepository::class.java
                    ),
                null
            ) as app.repository.VisibilityRepository
        )
}
