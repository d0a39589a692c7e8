package app.di20

import app.data.repository.UserRepository
import mh.o_2

/**
 * Subclassing keeps the UserRepository type argument in the superclass signature.
 */
class LocationToken0 : o_2<UserRepository>()
