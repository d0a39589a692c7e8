/*
 * Captures UserServiceRepository as a runtime type, read through superType when resolving
 * dependencies.
 */
package app.di20

import Ui.UserServiceRepository
import org.kodein.type.TypeReference

class PaymentTypeTokenB: TypeReference<UserServiceRepository>()
