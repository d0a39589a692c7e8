package app.di20

import mh.o_2
import auth.usecase.GetSsoAuthUseCase

/**
 * A module-internal subclass that keeps GetSsoAuthUseCase past erasure.
 */
internal class BindingTokenD : o_2<GetSsoAuthUseCase>()
