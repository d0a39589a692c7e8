package app.di8

import app.domain.usecase.ObserveUnitEventUseCase

/** Type token capturing [ObserveUnitEventUseCase] for binding lookups. */
public class ProviderBindingSixType : org.kodein.type.TypeReference<ObserveUnitEventUseCase>()
