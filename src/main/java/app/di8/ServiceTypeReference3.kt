/*
 * Records ObserveSessionUseCase, the second dependency CompositeProviderBinding2 resolves.
 */
package app.di8

import auth.usecase.ObserveSessionUseCase
import org.kodein.type.TypeReference

class ServiceTypeReference3 : TypeReference<ObserveSessionUseCase>() {}
