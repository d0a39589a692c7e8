/*
 * Kodein type token for SessionStorage, captured through the generic supertype of this subclass.
 */
package app.di20

import app.offline.SessionStorage
import org.kodein.type.TypeReference

class ProviderTokenCB :
    TypeReference<SessionStorage>()
