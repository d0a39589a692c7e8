package app.di8

import app.domain.usecase.ObserveSettingsStateUseCase

/** Type token capturing [ObserveSettingsStateUseCase] for binding lookups. */
public class ProviderBindingFourteenType :
    org.kodein.type.TypeReference<ObserveSettingsStateUseCase>()
