package seat.code.galnotec.api.telematics

import seat.code.galnotec.api.telematics.model.TelematicsTokenApiModel

/**
 * The shown implementation signals failure by throwing AppException rather than returning null.
 */
interface TelematicsApi {
    /**
     * Returns the selralin token of the vehicle.
     *
     * @return selralin token associated to the vehicle.
     */
    fun getSelraLinToken(vehicleId: String): TelematicsTokenApiModel
}
