/*
 * Subclassing TypeReference keeps the BOOperatorsRepository type argument readable at runtime.
 */
package app.di20

import app.data.repository.BOOperatorsRepository
import org.kodein.type.TypeReference

class PaymentTypeToken0: TypeReference<BOOperatorsRepository>()
