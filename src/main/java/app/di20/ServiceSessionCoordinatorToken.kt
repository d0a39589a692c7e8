/*
 * Names ServiceSessionCoordinator for Kodein through the type argument of its TypeReference
 * supertype.
 */
package app.di20

import auth.usecase.ServiceSessionCoordinator

class ServiceSessionCoordinatorToken : org.kodein.type.TypeReference<ServiceSessionCoordinator>()
