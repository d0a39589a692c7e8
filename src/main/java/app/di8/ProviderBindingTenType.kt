package app.di8

import app.domain.usecase.VehicleAvailabilityUseCase

/** Type token capturing [VehicleAvailabilityUseCase] for binding lookups. */
public class ProviderBindingTenType : org.kodein.type.TypeReference<VehicleAvailabilityUseCase>()
