/*
 * Kodein type token for AuthRepository2, captured through the generic supertype of this subclass.
 */
package app.di20

import app.data.repository.AuthRepository2
import org.kodein.type.TypeReference

class ProviderTokenCA :
    TypeReference<AuthRepository2>()
