package app.di20

import data.AuthDataRepository
import org.kodein.type.TypeReference as o_2

/**
 * Subclassing o_2 keeps AuthDataRepository in the class's generic superclass signature.
 */
class SessionToken0 : o_2<AuthDataRepository>()
