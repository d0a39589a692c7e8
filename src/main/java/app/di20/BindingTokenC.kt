package app.di20

import org.kodein.type.TypeReference as o_2
import auth.usecase.SsoLoginUseCase

/**
 * internal token class capturing SsoLoginUseCase through its superclass.
 */
internal class BindingTokenC : o_2<SsoLoginUseCase>()
