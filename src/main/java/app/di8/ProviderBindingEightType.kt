package app.di8

import app.domain.usecase.ClearCacheUseCase

/** Type token capturing [ClearCacheUseCase] for binding lookups. */
public class ProviderBindingEightType : org.kodein.type.TypeReference<ClearCacheUseCase>()
