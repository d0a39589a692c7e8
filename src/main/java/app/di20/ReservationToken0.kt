/*
 * Kodein type token capturing data.ReservationRepository via TypeReference subclassing.
 */
package app.di20

import data.ReservationRepository
import org.kodein.type.TypeReference

class ReservationToken0 : TypeReference<ReservationRepository>()
