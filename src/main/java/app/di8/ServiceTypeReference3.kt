package app.di8

import auth.usecase.ObserveSessionUseCase
import org.kodein.type.TypeReference as o_2

/**
 * Lookup type for the ObserveSessionUseCase in CompositeProviderBinding2.
 */
class ServiceTypeReference3 : o_2<ObserveSessionUseCase>() {}
