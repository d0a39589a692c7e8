package app.di20

import app.data.repository.AuthRepositoryImpl2
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps AuthRepositoryImpl2 in the generic superclass signature.
 */
class ReservationToken1 : TypeReference<AuthRepositoryImpl2>()
