package app.di8

import app.domain.usecase.ObserveVisibilityUseCase
import app.repository.VisibilityRepository

internal object ProviderBindingFive :
        (hh.d_2) -> ObserveVisibilityUseCase {
    /**
     * A new ObserveVisibilityUseCase is built on every invoke; the as-cast throws
     * ClassCastException unless the value is a VisibilityRepository.
     */
    override fun invoke(scope: hh.d_2): ObserveVisibilityUseCase = ObserveVisibilityUseCase(
            visibilityRepository = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            VisibilityRepository>(){}.superType),
                    app.repository.VisibilityRepository::class.java
                    ),
                null
            ) as app.repository.VisibilityRepository
        )
}
