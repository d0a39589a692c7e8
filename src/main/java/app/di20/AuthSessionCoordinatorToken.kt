/*
 * Type token whose TypeReference type argument carries AuthSessionCoordinator for Kodein.
 */
package app.di20

import auth.usecase.AuthSessionCoordinator

class AuthSessionCoordinatorToken : org.kodein.type.TypeReference<AuthSessionCoordinator>()
