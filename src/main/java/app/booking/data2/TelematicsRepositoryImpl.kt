/*
 * Implements TelematicsRepository, holding the TelematicsApi given at construction.
 */
package app.booking.data2

import seat.code.galnotec.api.telematics.TelematicsApi

class TelematicsRepositoryImpl(private val telematicsApi: TelematicsApi) : TelematicsRepository
