/*
 * Kodein type token that names BoAuthSessionCoordinator through its TypeReference superclass.
 */
package app.di20

import auth.usecase.BoAuthSessionCoordinator

class BoAuthSessionCoordinatorToken : org.kodein.type.TypeReference<BoAuthSessionCoordinator>()
