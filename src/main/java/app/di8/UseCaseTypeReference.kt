/*
 * Records UserServiceAndPoisUseCase in its generic supertype for type-token lookups.
 */
package app.di8

import app.domain.usecase.UserServiceAndPoisUseCase
import org.kodein.type.TypeReference

class UseCaseTypeReference : TypeReference<UserServiceAndPoisUseCase>() {}
