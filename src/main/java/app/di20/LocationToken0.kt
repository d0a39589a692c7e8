package app.di20

import app.data.repository.UserRepository
import org.kodein.type.TypeReference as o_2

/**
 * Subclassing keeps the UserRepository type argument in the superclass signature.
 */
class LocationToken0 : o_2<UserRepository>()
