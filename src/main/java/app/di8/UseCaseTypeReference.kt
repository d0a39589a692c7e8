package app.di8

import app.domain.usecase.UserServiceAndPoisUseCase
import org.kodein.type.TypeReference as o_2

/**
 * Pins UserServiceAndPoisUseCase as the type argument for lookups by exact type.
 */
class UseCaseTypeReference : o_2<UserServiceAndPoisUseCase>() {}
