package app.di20

import data.ReservationRepository
import org.kodein.type.TypeReference as o_2

/**
 * The ReservationRepository type argument is kept by declaring a subclass.
 */
class ReservationToken0 : o_2<ReservationRepository>()
