/*
 * Captures the same AuthStatusCheck type that PaymentToken0 captures.
 */
package app.di20

import org.kodein.type.TypeReference
import auth.usecase.AuthStatusCheck

class PaymentToken1 : TypeReference<AuthStatusCheck>()
