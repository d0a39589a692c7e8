/*
 * Kodein type token for GetUserPermissionsUseCase, captured through the generic supertype of this
 * subclass.
 */
package app.di20

import app.model.GetUserPermissionsUseCase
import org.kodein.type.TypeReference

class ConfigTokenV0 :
    TypeReference<GetUserPermissionsUseCase>()
