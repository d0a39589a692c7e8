package app.di8

import app.domain.usecase.SaveDalraTecUseCase

/** Type token capturing [SaveDalraTecUseCase] for binding lookups. */
public class ProviderBindingFourType : org.kodein.type.TypeReference<SaveDalraTecUseCase>()
