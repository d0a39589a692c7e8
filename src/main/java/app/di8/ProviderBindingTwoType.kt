package app.di8

import app.domain.usecase.GetVehicleListUseCase

/** Type token capturing [GetVehicleListUseCase] for binding lookups. */
public class ProviderBindingTwoType : org.kodein.type.TypeReference<GetVehicleListUseCase>()
