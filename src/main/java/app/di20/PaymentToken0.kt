/*
 * Kodein type token capturing AuthStatusCheck through its TypeReference superclass.
 */
package app.di20

import org.kodein.type.TypeReference
import auth.usecase.AuthStatusCheck

class PaymentToken0 : TypeReference<AuthStatusCheck>()
