package app.di20

import org.kodein.type.TypeReference as o_2
import auth.usecase.InvalidateUserSessionUseCase

/**
 * Module-internal token for InvalidateUserSessionUseCase, the type PaymentProvider2 resolves.
 */
internal class BindingTokenF : o_2<InvalidateUserSessionUseCase>()
