/*
 * Captures ExistsAuthenticationUseCase, which InactivityManagerBinding also resolves, as a generic
 * argument.
 */
package di

import auth.usecase.ExistsAuthenticationUseCase
import org.kodein.type.TypeReference

class ExistsAuthenticationTypeReference : TypeReference<ExistsAuthenticationUseCase>()
