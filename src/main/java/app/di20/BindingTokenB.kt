package app.di20

import org.kodein.type.TypeReference as o_2
import auth.usecase.SignOutUseCase

/**
 * A module-internal token whose type argument is SignOutUseCase.
 */
internal class BindingTokenB : o_2<SignOutUseCase>()
