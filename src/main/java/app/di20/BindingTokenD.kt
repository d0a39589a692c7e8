package app.di20

import org.kodein.type.TypeReference as o_2
import auth.usecase.GetSsoAuthUseCase

/**
 * A module-internal subclass that keeps GetSsoAuthUseCase past erasure.
 */
internal class BindingTokenD : o_2<GetSsoAuthUseCase>()
