/*
 * Extending TypeReference records GetSsoAuthUseCase as this token's Kodein type.
 */
package app.di20

import auth.usecase.GetSsoAuthUseCase

class GetSsoAuthUseCaseToken : org.kodein.type.TypeReference<GetSsoAuthUseCase>()
