package app.di20

import org.kodein.type.TypeReference as o_2
import auth.usecase.SsoRefreshUseCase

/**
 * internal token class whose type argument is SsoRefreshUseCase.
 */
internal class BindingTokenE : o_2<SsoRefreshUseCase>()
