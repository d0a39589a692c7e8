package app.di20

import data.AuthDataRepository
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps AuthDataRepository in the class's generic superclass signature.
 */
class SessionToken0 : TypeReference<AuthDataRepository>()
