package app.di20

import auth.usecase.SsoLoginUseCase

/**
 * Captures SsoLoginUseCase, a key distinct from GetSsoAuthUseCase's token.
 */
class SsoLoginUseCaseToken : mh.o_2<SsoLoginUseCase>()
