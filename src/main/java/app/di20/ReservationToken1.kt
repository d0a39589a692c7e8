package app.di20

import app.data.repository.AuthRepositoryImpl2
import org.kodein.type.TypeReference as o_2

/**
 * Subclassing o_2 keeps AuthRepositoryImpl2 in the generic superclass signature.
 */
class ReservationToken1 : o_2<AuthRepositoryImpl2>()
