package app.di8

import app.domain.usecase.UpdateStatusUseCase

/** Type token capturing [UpdateStatusUseCase] for binding lookups. */
public class ProviderBindingTwelveType : org.kodein.type.TypeReference<UpdateStatusUseCase>()
