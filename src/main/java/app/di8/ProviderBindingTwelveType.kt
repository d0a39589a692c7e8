package app.di8

import app.domain.usecase.UpdateStatusUseCase

/** Type token capturing [UpdateStatusUseCase] for binding lookups. */
public class ProviderBindingTwelveType : mh.TypeReference<UpdateStatusUseCase>()
